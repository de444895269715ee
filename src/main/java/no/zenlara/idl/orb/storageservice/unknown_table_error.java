/*
 * CORBA user exception that carries the name of the table involved; every constructor gets its
 * repository id from unknown_table_errorHelper.
 */
package no.zenlara.idl.orb.storageservice;

import org.omg.CORBA.UserException;

public final class unknown_table_error extends UserException
{
	public String table = null;

	public unknown_table_error()
	{
		super(unknown_table_errorHelper.id());
	} // ctor

	public unknown_table_error(String _table)
	{
		super(unknown_table_errorHelper.id());
		table = _table;
	} // ctor


	public unknown_table_error(String $reason, String _table)
	{
		// The reason follows the id after two spaces in the exception message.
		super(unknown_table_errorHelper.id() + "  " + $reason);
		table = _table;
	} // ctor

} // class unknown_table_error
