/*
 * Holder for a stop_iteration used as an out or inout argument: _read fills value through
 * stop_iterationHelper, _write sends it through the same helper, and _type reports that helper's
 * TypeCode.
 */
package no.zenlara.idl.orb.storageservice;

public final class stop_iterationHolder
	implements org.omg.CORBA.portable.Streamable
{
	// Instance variables
	public no.zenlara.idl.orb.storageservice.stop_iteration value = null;

	// Constructors

	public stop_iterationHolder ()
	{
	}

	public stop_iterationHolder (no.zenlara.idl.orb.storageservice.stop_iteration initial)
	{
		value = initial;
	}

	public void _read (org.omg.CORBA.portable.InputStream input)
	{
		value = no.zenlara.idl.orb.storageservice.stop_iterationHelper.read (input);
	}

	public void _write (org.omg.CORBA.portable.OutputStream output)
	{
		no.zenlara.idl.orb.storageservice.stop_iterationHelper.write (output, value);
	}

	public org.omg.CORBA.TypeCode _type ()
	{
		return no.zenlara.idl.orb.storageservice.stop_iterationHelper.type ();
	}
}
