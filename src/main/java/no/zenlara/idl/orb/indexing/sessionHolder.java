/*
 * Holds a session reference as a Streamable holder, the form CORBA uses for out and inout
 * parameters, with marshalling and the TypeCode taken from sessionHelper.
 */
package no.zenlara.idl.orb.indexing;

import org.omg.CORBA.portable.Streamable;

/**
*	Generated from IDL interface "session"
*/

public final class sessionHolder
	implements Streamable
{
	public no.zenlara.idl.orb.indexing.session value = null;

	public sessionHolder ()
	{
	}

	public sessionHolder (final no.zenlara.idl.orb.indexing.session initial)
	{
		value = initial;
	}

	public void _read (final org.omg.CORBA.portable.InputStream i)
	{
		// Goes through sessionHelper.read, so narrow throws BAD_PARAM for a reference of another
		// type and leaves value null for a null reference.
		value = no.zenlara.idl.orb.indexing.sessionHelper.read (i);
	}

	public void _write (final org.omg.CORBA.portable.OutputStream o)
	{
		no.zenlara.idl.orb.indexing.sessionHelper.write (o, value);
	}

	public org.omg.CORBA.TypeCode _type ()
	{
		return no.zenlara.idl.orb.indexing.sessionHelper.type ();
	}

}
