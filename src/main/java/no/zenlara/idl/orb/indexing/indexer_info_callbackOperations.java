/*
 * Operations a callback object receives. These are numbered batches of document id bytes,
 * optionally tagged with a collection name, and a closing call with batch and document totals.
 */
package no.zenlara.idl.orb.indexing;

public interface indexer_info_callbackOperations
{
  void report_contents (byte[] ids, int batchnum) throws internal_error;
  void report_collection_contents (String collection, byte[] ids,
                                    int batchnum) throws internal_error;
  void report_finished (int num_batches, int num_docs) throws internal_error;
} // interface indexer_info_callbackOperations
