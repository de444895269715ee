/*
 * Holder for a db_sequential_read reference used as an out or inout argument: _read fills value
 * from a stream and _write sends it, both through db_sequential_readHelper, and _type reports the
 * helper's TypeCode.
 */
package no.zenlara.idl.orb.storageservice;

public final class db_sequential_readHolder
	implements org.omg.CORBA.portable.Streamable
{
	// Instance variables
	public no.zenlara.idl.orb.storageservice.db_sequential_read value = null;

	// Constructors

	public db_sequential_readHolder ()
	{
	}

	public db_sequential_readHolder (no.zenlara.idl.orb.storageservice.db_sequential_read initial)
	{
		value = initial;
	}

	public void _read (org.omg.CORBA.portable.InputStream input)
	{
		value = no.zenlara.idl.orb.storageservice.db_sequential_readHelper.read (input);
	}

	public void _write (org.omg.CORBA.portable.OutputStream output)
	{
		no.zenlara.idl.orb.storageservice.db_sequential_readHelper.write (output, value);
	}

	public org.omg.CORBA.TypeCode _type ()
	{
		return no.zenlara.idl.orb.storageservice.db_sequential_readHelper.type ();
	}
}
