/*
 * Wraps a queue_full_error in a mutable slot so the CORBA portable layer can treat it as a
 * Streamable, with reading, writing and its TypeCode all delegated to queue_full_errorHelper.
 */
package no.zenlara.idl.orb.indexing;

import org.omg.CORBA.portable.Streamable;

/**
*	Generated from IDL definition of exception "queue_full_error"
*/

public final class queue_full_errorHolder
	implements Streamable
{
	/**
	 * Stays null until a constructor or _read sets it; _write hands whatever is here straight to
	 * the helper.
	 */
	public no.zenlara.idl.orb.indexing.queue_full_error value = null;

	public queue_full_errorHolder ()
	{
	}

	public queue_full_errorHolder (final no.zenlara.idl.orb.indexing.queue_full_error initial)
	{
		value = initial;
	}

	public void _read (final org.omg.CORBA.portable.InputStream i)
	{
		value = no.zenlara.idl.orb.indexing.queue_full_errorHelper.read (i);
	}

	public void _write (final org.omg.CORBA.portable.OutputStream o)
	{
		no.zenlara.idl.orb.indexing.queue_full_errorHelper.write (o, value);
	}

	public org.omg.CORBA.TypeCode _type ()
	{
		return no.zenlara.idl.orb.indexing.queue_full_errorHelper.type ();
	}

}
