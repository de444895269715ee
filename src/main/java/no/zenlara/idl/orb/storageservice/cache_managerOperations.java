/*
 * Cache manager operations: create, remove and check tables by name, and obtain the
 * db_access_factory.
 */
package no.zenlara.idl.orb.storageservice;

public interface cache_managerOperations {
  void create_table (final String table_name) throws no.zenlara.idl.orb.storageservice.table_exists_error, no.zenlara.idl.orb.storageservice.internal_error;
  /**
   * Removal declares only unknown_table_error.
   */
  void remove_table (final String table_name) throws no.zenlara.idl.orb.storageservice.unknown_table_error;
  boolean has_table (final String table_name);
  no.zenlara.idl.orb.storageservice.db_access_factory access_factory ();
} // interface cache_managerOperations
