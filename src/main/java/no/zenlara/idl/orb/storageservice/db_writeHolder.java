/*
 * Holder for a db_write reference used as an out or inout argument; _read, _write and _type all go
 * through db_writeHelper, and value starts null.
 */
package no.zenlara.idl.orb.storageservice;

public final class db_writeHolder
	implements org.omg.CORBA.portable.Streamable
{
	// Instance variables
	public no.zenlara.idl.orb.storageservice.db_write value = null;

	// Constructors

	public db_writeHolder ()
	{
	}

	public db_writeHolder (no.zenlara.idl.orb.storageservice.db_write initial)
	{
		value = initial;
	}

	public void _read (org.omg.CORBA.portable.InputStream input)
	{
		value = no.zenlara.idl.orb.storageservice.db_writeHelper.read (input);
	}

	public void _write (org.omg.CORBA.portable.OutputStream output)
	{
		no.zenlara.idl.orb.storageservice.db_writeHelper.write (output, value);
	}

	public org.omg.CORBA.TypeCode _type ()
	{
		return no.zenlara.idl.orb.storageservice.db_writeHelper.type ();
	}
}
