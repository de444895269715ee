/*
 * Typed CORBA object reference that receives indexer content reports.
 */
package no.zenlara.idl.orb.indexing;

public interface indexer_info_callback extends indexer_info_callbackOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
} // interface indexer_info_callback
