package no.zenlara.idl.orb.indexing;

/**
* This interface is used to query the indexer for queue size,
* document counts, collections and contents.
*/
public interface indexer_info extends indexer_infoOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
} // interface indexer_info
