/*
 * Operations of db_sequential_read: first, next and last each return one record as bytes or raise
 * stop_iteration or internal_error; length and close raise no user exception.
 */
package no.zenlara.idl.orb.storageservice;

public interface db_sequential_readOperations
{
	byte[] first () throws no.zenlara.idl.orb.storageservice.internal_error, no.zenlara.idl.orb.storageservice.stop_iteration;
	byte[] next () throws no.zenlara.idl.orb.storageservice.stop_iteration, no.zenlara.idl.orb.storageservice.internal_error;
	byte[] last () throws no.zenlara.idl.orb.storageservice.internal_error, no.zenlara.idl.orb.storageservice.stop_iteration;
	int length ();
	void close ();
} // interface db_sequential_readOperations
