package no.zenlara.ds.content;

import java.util.Properties;

import no.zenlara.ds.common.FactoryException;
import no.zenlara.ds.common.FactoryFactory;

/**
 * Content factory, main instantiation class for the content functionality.
 * Implementation references static property lookups or system properties to
 * instantiate the correct implementation.
 * @see IContentFactory
 */
public class ContentFactory 
{
      
    /**
     * Key in the resource that names the IContentFactory implementation class.
     */
    public static final String FACTORY_PROPERTY
            = "no.zenlara.ds.content.ContentFactory";

    public static final String FACTORY_PROPERTY_RESOURCE
            = "no.zenlara.ds.content.properties";
    
    /**
     * Privatize construction.
     */
    private ContentFactory(){
        // noop
    }

    /**
     * Create a new instance of a generic content interface implementation.
     * @param factoryClassName the name of the <code>IContentFactory</code> 
     *        implementation class, on inclusive classpath.
     * @return the <code>IContentFactory</code>, never <code>null</code>
     * @throws ContentFactoryException if specified implementation was not 
     *         found, could not be instantiated or does not implement the
     *         content factory interface; or on other errors caused by the
     *         implementation
     * @see IContentFactory
     */
    public static IContentFactory newInstance(String factoryClassName) 
            throws ContentFactoryException {
        Properties p = new Properties();
        // The class name goes under the same key that FactoryFactory reads to choose the
        // implementation.
        p.setProperty(FACTORY_PROPERTY, factoryClassName);
        return newInstance(p);
    }

    /**
     * Create a new instance of a fast.jar content interface implementation.
     * @return the <code>IContentFactory</code>, never <code>null</code>
     * @throws ContentFactoryException if specified implementation was not 
     *         found, could not be instantiated or does not implement the
     *         content factory interface; or on other errors caused by the
     *         implementation
     * @see IContentFactory
     */
    public static IContentFactory newInstance() throws ContentFactoryException {
        // No caller properties are passed on.
        return newInstance((Properties) null);
    }

    /**
     * Create a new instance of a fast.jar content interface implementation.
     * @param properties default properties to pass to the properties
     *        support of the instance
     * @return the <code>IContentFactory</code>, never <code>null</code>
     * @throws ContentFactoryException if specified implementation was not 
     *         found, could not be instantiated or does not implement the
     *         content factory interface; or on other errors caused by the
     *         implementation
     * @see IContentFactory
     */
    public static IContentFactory newInstance(Properties properties) 
            throws ContentFactoryException {
        try {
            // This class anchors the resource lookup, so the resource is found where
            // ContentFactory was loaded. Its Class object is looked up once and cached.
            return (IContentFactory) FactoryFactory.newInstance(
                    (contentFactoryClass == null) 
                    ? (contentFactoryClass 
                    = loadClass("no.zenlara.ds.content.ContentFactory"))
                    : contentFactoryClass, 
                    FACTORY_PROPERTY_RESOURCE,
                    FACTORY_PROPERTY, properties);
        } catch (FactoryException e) {
            // Only the message and cause carry over; the FactoryException itself is not in the new
            // exception's chain.
            throw new ContentFactoryException(e.getMessage(), e.getCause());
        }
    }
    
    static Class contentFactoryClass;

    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // Failure surfaces as an Error, not as ContentFactoryException.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
