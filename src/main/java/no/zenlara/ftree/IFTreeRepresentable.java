package no.zenlara.ftree;

import java.io.Externalizable;

/**
 * Objects implementing this interface can be represented as an FTree,
 * and carry string properties.
 */

public interface IFTreeRepresentable extends Externalizable {

    /**
     * Get the FTree tree representation of this object.
     *
     * @return an FTree representation of this object
     */

    public IFTree asFTree();

    /**
     * Get a property of this object.
     *
     * @param property the name of the property
     *
     * @return the property requested
     */

    public String getProperty(String property);

    /**
     * Set a property of this object.
     *
     * @param property the name of the property
     * @param value the value of the property
     */

    public void setProperty(String property, String value);

    /**
     * Whether the object caches its values.
     */

    public boolean isCaching();

    /**
     * Turns caching on or off; isCaching reports the current setting.
     */
    public void setCaching(boolean what);

}
