/*
 * Keyed table lookups; only get and get_list declare key_not_found and internal_error.
 */
package no.zenlara.idl.orb.storageservice;

public interface db_random_readOperations
{
	byte[] get(String key)
		throws key_not_found, internal_error;
	byte[] get_list(byte[] keys)
		throws key_not_found, internal_error;
	boolean has_key(String key);
	byte[] has_keylist(byte[] keys);
}
