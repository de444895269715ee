package no.zenlara.ds.common;

import java.util.Iterator;

/**
 * Property support interface.
 */
public interface IPropertySupport {

    /**
     * Get the value of a property.
     * @return the value of the property, or null if no such property
     */
    String getProperty(String prop);

    /**
     * Set a property value.
     * @param prop the name of the property
     * @param value the value to bind to the property
     */
    void setProperty(String prop, String value);

    /**
     * Get the supported property names.
     * @return an <code>Iterator</code> over all property names
     */
    Iterator propertyNames();
}
