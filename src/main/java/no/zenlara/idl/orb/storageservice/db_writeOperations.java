/*
 * Operations of db_write: set and set_list store one record or a list of records given as bytes
 * and may raise key_too_long; remove deletes by string key and remove_list by a key list;
 * remove_all and flush take no argument; all six may raise internal_error.
 */
package no.zenlara.idl.orb.storageservice;

public interface db_writeOperations
{
	void set (byte[] record) throws no.zenlara.idl.orb.storageservice.internal_error, no.zenlara.idl.orb.storageservice.key_too_long;
	void set_list (byte[] record_list) throws no.zenlara.idl.orb.storageservice.key_too_long, no.zenlara.idl.orb.storageservice.internal_error;
	void remove (String key) throws no.zenlara.idl.orb.storageservice.internal_error;
	void remove_list (byte[] key_list) throws no.zenlara.idl.orb.storageservice.internal_error;
	void remove_all () throws no.zenlara.idl.orb.storageservice.internal_error;
	void flush () throws no.zenlara.idl.orb.storageservice.internal_error;
} // interface db_writeOperations
