/*
 * Provides a type check that serializers use to reject unsuitable input, either by throwing or by
 * returning false.
 */
package no.zenlara.ds.content;

/**
 * Base class for content serializer.
 */
public abstract class AbstractContentSerializer
    implements IContentSerializer 
{
    protected boolean checkInstance(Object object, Class clazz) 
        throws ContentSerializeException 
    {
        // Defaults to failing, so a type mismatch surfaces as a ContentSerializeException.
        return checkInstance(object, clazz, true);
    }
    
    protected boolean checkInstance(Object object, Class clazz, boolean fail)
        throws ContentSerializeException
    {
        // Subclasses of clazz also pass. A null object throws NullPointerException here before any
        // serialize exception.
        if (clazz.isAssignableFrom(object.getClass())) {
            return true;
        }
        if (fail) {
            throw new ContentSerializeException(this + " could not serialize "
                    + "from " + object + ", expected instance of " + clazz);
        }
        return false;
    }
    
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append(getClass().getName()).append("[]");
        return sb.toString();
    }

}
