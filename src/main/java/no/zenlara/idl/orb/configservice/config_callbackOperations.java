/*
 * Two notifications a config_callback receives: a named collection changed, or the clusters
 * changed.
 */
package no.zenlara.idl.orb.configservice;

public interface config_callbackOperations 
{
  void collection_changed (String collectionname);
  void clusters_changed ();
} // interface config_callbackOperations
