/*
 * Remote reference type for db_write, joining its operations with CORBA object behaviour.
 */
package no.zenlara.idl.orb.storageservice;

public interface db_write
	extends db_writeOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
} // interface db_write
