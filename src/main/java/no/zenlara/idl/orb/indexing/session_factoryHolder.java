/*
 * Holds a session_factory reference as a Streamable, so the portable layer can read, write and
 * type it through session_factoryHelper. value starts null and is replaced on each _read.
 */
package no.zenlara.idl.orb.indexing;

import org.omg.CORBA.portable.Streamable;

/**
*	Generated from IDL interface "session_factory"
*/

public final class session_factoryHolder
	implements Streamable
{
	public no.zenlara.idl.orb.indexing.session_factory value = null;

	public session_factoryHolder ()
	{
	}

	public session_factoryHolder (final no.zenlara.idl.orb.indexing.session_factory initial)
	{
		value = initial;
	}

	public void _read (final org.omg.CORBA.portable.InputStream i)
	{
		value = no.zenlara.idl.orb.indexing.session_factoryHelper.read (i);
	}

	public void _write (final org.omg.CORBA.portable.OutputStream o)
	{
		// Writes value as an object reference through session_factoryHelper.write, which passes it
		// to write_Object.
		no.zenlara.idl.orb.indexing.session_factoryHelper.write (o, value);
	}

	public org.omg.CORBA.TypeCode _type ()
	{
		return no.zenlara.idl.orb.indexing.session_factoryHelper.type ();
	}

}
