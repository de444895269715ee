package no.zenlara.ds.content;

/**
 * Functional content instance.
 * @see ContentFactory
 * @see IContent
 * @see AbstractContent
 */
public final class Content
   extends AbstractContent
{
    
    /**
     * Create an empty instance with a generated ID.
     */
    public Content() throws ContentFormatException {
        this((Object)null);
    }

    /**
     * Create a document with the given data.
     * @param data the data to associate the document with
     */
    public Content(Object data) throws ContentFormatException {
        this(null, data);
    }

    /**
     * Create a document with an identifier and some data.
     * @param id the id to tag the document with
     * @param data the data to associate the document with
     */
    public Content(IContentID id, Object data) 
            throws ContentFormatException {
        this(id, data, null);
    }

    /**
     * Create a document with an identifier and some data, and attributes.
     * @param id the id to tag the document with
     * @param data the data to associate the document with
     * @param attr the attributes that describe the document
     */
    public Content(IContentID id, Object data, IContentAttributes attr) {
        // The given attribute map is kept by reference, so the put below writes into the caller's
        // map.
        super(id, attr);

        // Null data leaves any existing "data" entry in attr untouched. Non-null data replaces it.
        if (data != null) {
            // Store the data as the "data" attribute
            getAttributes().put("data", data);
        }
    }

}
