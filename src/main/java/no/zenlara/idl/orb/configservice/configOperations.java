/*
 * Lists the eleven operations a config service offers. A servant supplies them, and configPOA
 * calls them when remote requests arrive.
 */
package no.zenlara.idl.orb.configservice;

public interface configOperations 
{
  byte[] get_content_distributor ();
  /**
   * Three operations declare config_exception, which configPOA sends back as an exception reply.
   */
  byte[] get_cluster_search_dispatcher (String cluster_name) throws config_exception;
  byte[] get_collection_list ();
  byte[] get_clusters ();
  byte[] get_cluster_collections (String cluster_name) throws config_exception;
  String get_collection_cluster (String collection_name);
  int get_number_of_columns (String cluster_name);
  byte[] get_active_module_list (String module_type_name);
  void collection_deleted (String collection_name);
  int get_num_cluster_column_rows (String cluster_name, int column_num) throws config_exception;
  byte[] get_log_server ();
} // interface configOperations
