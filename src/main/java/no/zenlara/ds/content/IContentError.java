package no.zenlara.ds.content;

/**
 * Interface of content error to be returned in IContentCallback.
 *
 * @see IContentCallback
 */
public interface IContentError {
   /**
    * Gets the ID of the erroneous content piece.
    * @return ID of the erroneous content piece.
    */
   IContentID getId();

   /**
    * Gets the name of the module which signalled the error.
    * @return Name of the signalling module.
    */
   String getModule();

   /**
    * Gets the error message for the erroneous content piece.
    * @return Error message for the erroneous content piece.
    */
   String getErrorMessage();
}
