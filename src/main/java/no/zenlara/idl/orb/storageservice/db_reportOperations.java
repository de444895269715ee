/*
 * Accepts single or listed reports as byte arrays; each operation may throw internal_error.
 */
package no.zenlara.idl.orb.storageservice;

public interface db_reportOperations
{
	void report(byte[] data)
		throws internal_error, key_too_long;
	void report_list(byte[] reports)
		throws key_too_long, internal_error;
	void flush()
		throws internal_error;
}
