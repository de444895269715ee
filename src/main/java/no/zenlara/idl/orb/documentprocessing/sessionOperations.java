package no.zenlara.idl.orb.documentprocessing;

/**
*
* **  sessionOperations  **
*
* Java IDL standard interface which holds the operations available on a
* session, version 1.1.
*
* @see sessionPOA
*
*/
public interface sessionOperations
{
  /**
   * All three batch operations declare the same three user exceptions, and each batch is an opaque
   * byte array.
   */
  void add_documents (final byte[] document_batch)
    throws configuration_error, service_unavailable, batch_format_error;

  void update_documents (final byte[] document_batch)
    throws service_unavailable, configuration_error, batch_format_error;

  void remove_documents (final byte[] document_id_batch)
    throws batch_format_error, service_unavailable,
           configuration_error;

  /**
   * Declares no exceptions; the servant sends the result as an IDL string.
   */
  String get_session_id ();

}
