/*
 * Declares the sixteen administrative operations shared by the remote interface and the server
 * skeleton, each listing internal_error as its only checked exception. The settings take a single
 * int and add_purge_query takes a string. The rest take no arguments, including three suspend and
 * resume pairs.
 */
package no.zenlara.idl.orb.indexing;

public interface indexer_adminOperations
{
  /**
   * The int travels as a 32-bit IDL long, which is how the skeleton reads it.
   */
  void set_smallest_index_delay(
    int delay
    ) throws no.zenlara.idl.orb.indexing.internal_error
;
  void set_blacklist_interval(
    int interval
    ) throws no.zenlara.idl.orb.indexing.internal_error
;
  void set_property_update_interval(
    int interval
    ) throws no.zenlara.idl.orb.indexing.internal_error
;
  void set_delete_docs_interval(
    int interval
    ) throws no.zenlara.idl.orb.indexing.internal_error
;
  void set_next_index_trigger(
    int filter_feed_trigger
    ) throws no.zenlara.idl.orb.indexing.internal_error
;
  void set_hours_until_remove(
    int hours
    ) throws no.zenlara.idl.orb.indexing.internal_error
;
  void add_purge_query(
    java.lang.String query
    ) throws no.zenlara.idl.orb.indexing.internal_error
;
  void suspend(
    ) throws no.zenlara.idl.orb.indexing.internal_error
;
  void resume(
    ) throws no.zenlara.idl.orb.indexing.internal_error
;
  void suspend_indexing(
    ) throws no.zenlara.idl.orb.indexing.internal_error
;
  void resume_indexing(
    ) throws no.zenlara.idl.orb.indexing.internal_error
;
  void suspend_docapi(
    ) throws no.zenlara.idl.orb.indexing.internal_error
;
  void resume_docapi(
    ) throws no.zenlara.idl.orb.indexing.internal_error
;
  void reset_index(
    ) throws no.zenlara.idl.orb.indexing.internal_error
;
  void force_cleanup(
    ) throws no.zenlara.idl.orb.indexing.internal_error
;
  void reprocess_ft_store(
    ) throws no.zenlara.idl.orb.indexing.internal_error
;
} // interface indexer_adminOperations
