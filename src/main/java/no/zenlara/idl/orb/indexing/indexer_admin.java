/*
 * Remote admin type joining its operations with CORBA object and IDL-entity contracts.
 */
package no.zenlara.idl.orb.indexing;

public interface indexer_admin
  extends no.zenlara.idl.orb.indexing.indexer_adminOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
} // interface indexer_admin
