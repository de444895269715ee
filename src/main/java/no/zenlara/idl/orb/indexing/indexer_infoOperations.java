/*
 * Declares the operations an indexer_info servant implements and its stub exposes. These are two
 * counters, a per-collection count, the collection name list, and two content reports that take a
 * callback object and a batch size. Each operation may throw internal_error.
 */
package no.zenlara.idl.orb.indexing;

/**
* Operations of the indexer_info interface.
*/
public interface indexer_infoOperations
{
  int get_apiqueue_size() throws internal_error;
  int get_total_num_docs() throws internal_error;
  int get_num_docs_in_collection(String collection) throws internal_error;
  String [] get_collection_names() throws internal_error;
  void report_contents (indexer_info_callback callbackobj, int batchsize) throws internal_error;
  void report_collection_contents (indexer_info_callback callbackobj, int batchsize, String collection) throws internal_error;
} // interface indexer_infoOperations
