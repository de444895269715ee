package no.zenlara.ds.common;

import java.io.IOException;
import java.util.Iterator;
import java.util.Properties;

import no.zenlara.util.PropertiesManager;
import no.zenlara.util.PropertiesSupport;

/**
 * Handy base class that implements the <code>IPropertySupport</code> and
 * <code>IAdminLifecycle</code> by means of delegation to a
 * <code>PropertiesSupport</code> instance. Note that lifecylce methods that may
 * throw exceptions are all empty, as this base class does not know what to do
 * with lifecycle operations (subclasses must override lifecycle stuff
 * themselves).
 * @see PropertiesSupport
 */
public abstract class AbstractAPIObject implements IPropertySupport,
        IAdminLifecycle {
    
    /**
     * Shared with subclasses and set once in either constructor. Every IPropertySupport method
     * here delegates to it.
     */
    protected final PropertiesSupport propertiesSupport;

    /**
     * Create from the default <code>Properties</code> given.
     */
    protected AbstractAPIObject(Properties props) {
        propertiesSupport = new PropertiesSupport(props);
    }

    /**
     * Create from the given resource prefix, delegate to 
     * <code>PropertiesManager</code> to fetch <code>PropertiesSupport</code>
     * object.
     * @param resource the resource prefix identifying the property resource file.
     * @param props default properties that override values from the resource 
     *        files. 
     * @throws IOException if an I/O error occurs when trying to read the 
     *         properties resource
     */
    protected AbstractAPIObject(String resource, Properties props) 
            throws IOException {
        // Resources are located relative to getClass(), the concrete subclass, not this base
        // class. A subclass therefore finds the resource files next to its own class.
        PropertiesManager pm = new PropertiesManager(getClass(), resource,
                false);
        propertiesSupport = pm.getSupport();
        // Caller properties are applied after the resource values, so they take precedence. Null
        // means the resource values are used alone.
        if (props != null) {
            propertiesSupport.setAll(props);
        }
    }

    // IPropertySupport

    /**
     * Get the value of a property.
     * @return the value of the property, or null if no such property
     */
    public String getProperty(String prop) {
        return propertiesSupport.getProperty(prop);
    }

    /**
     * Set a property value.
     * @param prop the name of the property
     * @param value the value to bind to the property
     */
    public void setProperty(String prop, String value) {
        propertiesSupport.setProperty(prop, value);
    }

    /**
     * Get the supported property names.
     * @return an <code>Iterator</code> over all property names
     */
    public Iterator propertyNames() {
        return propertiesSupport.propertyNames();
    }

    // IAdminLifecycle

    /**
     * Never requires startup.
     * @return false
     */
    public boolean requiresStartup() {
        // These defaults describe an object with no lifecycle. A subclass that overrides startup
        // or shutdown has to override the matching flag methods too.
        return false;
    }

    /**
     * Always started.
     * @return true
     */
    public boolean isStarted() {
        return true;
    }

    /**
     * Noop.
     */
    public void startup() throws LifecycleException {
    }
    
    /**
     * Never requires shutdown.
     * @return false
     */
    public boolean requiresShutdown() {
        return false;
    }

    /**
     * Never shutdown.
     * @return false
     */
    public boolean isShutdown() {
        // Stays false even after shutdown() has been called.
        return false;
    }

    /**
     * Noop.
     */
    public void shutdown() throws LifecycleException {
    }
}
