/*
 * User exception naming a table; table stays null with the no-argument constructor.
 */
package no.zenlara.idl.orb.storageservice;

public final class table_exists_error
	extends org.omg.CORBA.UserException
{
	public String table = null;

	public table_exists_error ()
	{
		super(no.zenlara.idl.orb.storageservice.table_exists_errorHelper.id ());
	}

	public table_exists_error (String _table)
	{
		super(no.zenlara.idl.orb.storageservice.table_exists_errorHelper.id ());
		table = _table;
	}

	public table_exists_error (String _reason,String _table)
	{
		// The message is the repository id, two spaces, then the reason; the table name itself is
		// kept only in the table field.
		super(no.zenlara.idl.orb.storageservice.table_exists_errorHelper.id() + "  " + _reason);
		table = _table;
	}
}
