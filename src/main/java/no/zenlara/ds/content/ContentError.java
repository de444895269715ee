package no.zenlara.ds.content;

/**
 * Error information on a per document basis.
 * This is therefore only used with callbacks, all other error-handling
 * is inline ie. thrown as exceptions.
 */
public final class ContentError implements IContentError {

    /**
     * These fields are set only in the constructor and never reassigned, so an instance does not
     * change after creation.
     */
    private IContentID id;
    private String module;
    private String error_message;

    /** 
     * Creates a new ContentError
     * @param id the id 
     * @param module the IContentManager extension thourgh which the content was indexed
     * @param error_message the message explaining what went wrong
     */
    public ContentError(IContentID id, String module, String error_message) {
        // None of the values is checked; any of them may be null.
        this.id            = id;
        this.module        = module;
        this.error_message = error_message;
    }

    /**
     * This is a reference to the document that failed
     * @return the document which failed
     */
    public IContentID getId(){
        return id;
    }

    /**
     * This is the module that is associated with the failure.
     * This could be set to the plugin extension that was responsible
     * for creating the error. 
     * @return the module which caused the error
     */
    public String getModule(){
        return module;
    }

    /**
     * This is a short string describing what went wrong.
     * @return an string describing what went wrong
     */
    public String getErrorMessage(){
        return error_message;
    }
}
