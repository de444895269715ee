package no.zenlara.ds.content;

import java.io.IOException;
import java.util.Properties;

import no.zenlara.ds.common.AbstractAPIObject;

/**
 * An Abstract base class for content factories.
 */
public abstract class AbstractContentFactory
    extends AbstractAPIObject
    implements IContentFactory
{
    /**
     * Properties-only variant; no resource files are read.
     */
    public AbstractContentFactory(Properties props) {
        super(props);
    }
    
    /**
     * Reads the named resource relative to the concrete factory class. props override the values
     * it supplies.
     */
    public AbstractContentFactory(String resource, Properties props) 
            throws IOException {
        super(resource, props);
    }
    
    /**
     * Creates a new content instance.
     * The content is created with a generated content ID and no data.
     * @return the new empty content instance, never null
     * @throws ContentFormatException If the new content can not be created.
     *          Should actually never happen if the content factory 
     *          implementation conforms to the API.
     */
    public IContent create() throws ContentFormatException {
        // The cast selects the single-argument create(Object) overload.
        return create((Object) null);
    }

    /**
     * Creates a new content instance using the given data.
     * The content is created with a automatically generated content ID and
     * data set to the given object.
     * @param data the data to wrap inside the new instance, set to null if 
     *          the new content is intended to be empty.
     * @return the new empty content instance, never null
     * @throws ContentFormatException If the new content can not be created.
     *          Should actually never happen if the content factory 
     *          implementation conforms to the API.
     */
    public IContent create(Object data) throws ContentFormatException {
        // A null id leaves ID generation to the create(Object, Object) implementation.
        return create(null, data);
    }

    /**
     * Creates a new content instance with the given <code>ID</code> and data.
     * @param id the content ID to stuff into the new instance.
     * @param data the data to wrap inside the new instance, set to null if 
     *          the new content is intended to be empty.
     * @return the new empty content instance, never null
     * @throws ContentFormatException If the new content can not be created.
     *          Should actually never happen if the content factory 
     *          implementation conforms to the API.
     */
    public abstract IContent create(Object id, Object data) 
            throws ContentFormatException;

    /**
     * Creates a content wrapper instance holding the given content ID object.
     * @param id the content ID 
     * @return the new content handle that is suitable for use in content
     *         retrival and replication as the argument, never null
     * @throws ContentFormatException If the new content can not be created.
     *          Should actually never happen if the content factory 
     *          implementation conforms to the API.
     */
    public abstract IContent createEmpty(Object id) 
            throws ContentFormatException;

    /**
     * Creates a handle that holds the given content ID object.
     * @param id the content ID 
     * @return the new content ID handle that is always unique and always
     *         uniquely reflects the ID given.
     */
    public abstract IContentID getIDHandle(Object id);

    public String toString() {
        StringBuffer sb = new StringBuffer();
        // Prints only the class name; properties are not included.
        sb.append(getClass().getName()).append("[]");
        return sb.toString();
    }
}
