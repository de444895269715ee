/*
 * Callback type joining its operations with CORBA object and IDL-entity contracts.
 */
package no.zenlara.idl.orb.indexing;

public interface indexer_callback
  extends no.zenlara.idl.orb.indexing.indexer_callbackOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
} // interface indexer_callback
