/*
 * Each operation returns a reader, writer or report object for the named table, or throws
 * unknown_table_error.
 */
package no.zenlara.idl.orb.storageservice;

public interface db_access_factoryOperations
{
	db_random_read get_random_read(String table)
		throws unknown_table_error;
	db_sequential_read get_sequential_read(String table)
		throws unknown_table_error;
	db_write get_write(String table)
		throws unknown_table_error;
	db_report get_report(String table)
		throws unknown_table_error;
}
