/*
 * Wraps an unknown_collection_error in a Streamable holder so it can be read from and written to a
 * CORBA stream, with all marshalling and its TypeCode taken from unknown_collection_errorHelper.
 */
package no.zenlara.idl.orb.indexing;

import org.omg.CORBA.portable.Streamable;

/**
*	Generated from IDL definition of exception "unknown_collection_error"
*/

public final class unknown_collection_errorHolder
	implements Streamable
{
	public no.zenlara.idl.orb.indexing.unknown_collection_error value = null;

	public unknown_collection_errorHolder ()
	{
	}

	public unknown_collection_errorHolder (final no.zenlara.idl.orb.indexing.unknown_collection_error initial)
	{
		value = initial;
	}

	public void _read (final org.omg.CORBA.portable.InputStream i)
	{
		// Overwrites value with whatever the helper reads, so any earlier exception held here is
		// dropped.
		value = no.zenlara.idl.orb.indexing.unknown_collection_errorHelper.read (i);
	}

	public void _write (final org.omg.CORBA.portable.OutputStream o)
	{
		no.zenlara.idl.orb.indexing.unknown_collection_errorHelper.write (o, value);
	}

	public org.omg.CORBA.TypeCode _type ()
	{
		return no.zenlara.idl.orb.indexing.unknown_collection_errorHelper.type ();
	}

}
