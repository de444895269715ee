package no.zenlara.ds.content;

/**
 * Identity rests on the content ID. Both equals and hashCode use getID(), so the ID must be
 * non-null and must not change while the instance sits in a hash-based collection.
 */
public abstract class AbstractContent implements IContent {

    /**
     * Routing attributes, created lazily when the first one is set.
     */
    private IRoutingAttributes routing = null;

    private final IContentID id;
    private final IContentAttributes contentAttributes;

    protected AbstractContent(IContentID id) {
        this(id, null);
    }

    protected AbstractContent(IContentID id, IContentAttributes attr) {
        this.id = id;
        // Attributes are never null: a missing map becomes an empty ContentAttributes. A passed
        // map is kept by reference, not copied.
        this.contentAttributes = (attr == null) ? new ContentAttributes() : attr;
    }

    /**
     * Get the routing attribute values.
     * @return an instance implementing IRoutingAttributes, or null if no
     * routing attributes exist
     * @see IRoutingAttributes
     */
    public IRoutingAttributes getRoutingAttributes() {
        // Null until the first setRoutingAttribute call. The query and remove methods treat null
        // as having no attributes.
        return routing;
    }

    /**
     * Check if a routing attribute exists.
     * @param attr the attribute to check existence of
     */
    public boolean hasRoutingAttribute(String attr) {
        return (routing != null) ? routing.hasElement(attr) : false;
    }

    /**
     * Set a routing attribute value.
     * @param attr the attribute to set the value of
     * @param value the new value
     */
    public void setRoutingAttribute(String attr, String value) {
        if (routing == null) {
            routing = new RoutingAttributes();
        }
        routing.addElement(attr, value);
    }

    /**
     * Return the value of a routing attribute, or null if it has no been set 
     */
    public String getRoutingAttribute(String attr) {
        String attribute = null;
        if (routing != null) {
            attribute = routing.getElement(attr);
        }
        return attribute;
    }

    /**
     * Remove a routing attribute from the routing attribute set.
     * @param attr the attribute to remove.
     * @return the previously set value of the attribute or null if it
     * had no value
     */
    public String removeRoutingAttribute(String attr) {
        String attribute = null;
        if (routing != null) {
            attribute = routing.removeElement(attr);
        }
        return attribute;
    }

    /**
     * Get the content ID of this context.
     */
    public IContentID getID() {
        return id;
    }

    /**
     * Get the data stored in this document
     */
    public Object getData() {
        // Data lives in the attribute map under the "data" key. Removing or replacing that entry
        // through getAttributes() changes what this returns.
        return contentAttributes.get("data");
    }

    /**
     * Get the Attributes/Key-value pairs associated with this content.
     * @return an instance implementing IContentAttributes
     * @see IContentAttributes
     */
    public IContentAttributes getAttributes() {
        return contentAttributes;
    }

    /** 
     * Return the instance in a human-readable form.
     */
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append(getClass().getName()).append("[")
        .append(simpleAttributesString()).append("]");
        return sb.toString();
    }

    /**
     * Two AbstractContent objects are considered equal if they point to
     * the same object, or if the ID of the object is equal.
     */
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object == null || getClass() != object.getClass()) {
            return false;
        }
        AbstractContent doc = (AbstractContent)object;
        return doc.getID().equals(getID());
    }

    /**
     * Return a hashcode that reflects the content ID in this object.
     */
    public int hashCode() {
        // Example: an ID hashing to 2 gives 37 + 34 = 71.
        return 37 + 17 * getID().hashCode();
    }

    /**
     * Get the core content-related attributes as a convenience string,
     * such as id, data & attributes as a comma separated text.
     */
    protected String simpleAttributesString() {
        StringBuffer sb = new StringBuffer();
        sb.append("id=").append(getID()).append(", data=").append(getDataString())
        .append(", attr=").append(contentAttributes);
        return sb.toString();
    }

    /**
     * Return data.toString(), quoted.
     */
    private String getDataString() {
        if (getData() == null) {
            return null;
        }
        String data = String.valueOf(getData());
        int size = data.length();
        // Long data is shortened to 45 characters: the first 21, then "...", then the last 21. A
        // 100-character value shows characters 0-20 and 79-99.
        if (size > 45) {
            data = data.substring(0, 21) + "..." + data.substring(size-21);
        }
        return "\"" + data + "\"";
    }
}
