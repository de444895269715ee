package no.zenlara.idl.orb.documentprocessing;

/**
*
* **  processor_serverOperations  **
*
* Java IDL standard interface which holds the operations available to the
* handler call-back version 1.1.
*
* @see processor_serverPOA
*
*/
public interface processor_serverOperations
{
  /**
   * Each batch is an opaque byte array; system_resource_error goes back to the caller as a user
   * exception.
   */
  void add_documents (final byte[] document_batch)
    throws system_resource_error;

  void update_documents (final byte[] document_batch)
    throws system_resource_error;

  void remove_documents (final byte[] document_id_batch)
    throws system_resource_error;

}
