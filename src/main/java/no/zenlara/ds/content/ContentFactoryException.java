package no.zenlara.ds.content;

/**
 * Signals problems creating a content factory, such as the configured
 * implementation class not being found or failing to instantiate.
 * @see no.zenlara.ds.content.ContentFactory#newInstance
 */
public class ContentFactoryException 
        extends ContentException 
{
    
    public ContentFactoryException(String msg) {
        this(msg, null);
    }
    
    /**
     * ContentFactory passes the wrapped FactoryException's cause here, which may be null.
     */
    public ContentFactoryException(String msg, Throwable e) {
        super(msg, e);
    }

}
