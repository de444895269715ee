/*
 * Remote reference type for db_sequential_read, joining its operations with CORBA object
 * behaviour.
 */
package no.zenlara.idl.orb.storageservice;

public interface db_sequential_read
	extends db_sequential_readOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
} // interface db_sequential_read
