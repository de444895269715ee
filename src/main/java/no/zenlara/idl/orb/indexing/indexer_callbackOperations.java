package no.zenlara.idl.orb.indexing;

/**
* Operations of the indexer_callback interface.
*/
public interface indexer_callbackOperations 
{
  /**
   * Receives one document as bytes; an internal_error thrown here becomes an exception reply.
   */
  void return_document (byte document[]) throws internal_error;
}
