/*
 * Holder for an internal_error used as an out or inout argument: _read fills value through
 * internal_errorHelper, _write sends it back through the same helper, and _type reports that
 * helper's TypeCode.
 */
package no.zenlara.idl.orb.storageservice;

public final class internal_errorHolder
	implements org.omg.CORBA.portable.Streamable
{
	// Instance variables
	public no.zenlara.idl.orb.storageservice.internal_error value = null;

	// Constructors

	public internal_errorHolder ()
	{
	}

	public internal_errorHolder (no.zenlara.idl.orb.storageservice.internal_error initial)
	{
		value = initial;
	}

	public void _read (org.omg.CORBA.portable.InputStream input)
	{
		value = no.zenlara.idl.orb.storageservice.internal_errorHelper.read (input);
	}

	public void _write (org.omg.CORBA.portable.OutputStream output)
	{
		no.zenlara.idl.orb.storageservice.internal_errorHelper.write (output, value);
	}

	public org.omg.CORBA.TypeCode _type ()
	{
		return no.zenlara.idl.orb.storageservice.internal_errorHelper.type ();
	}
}
