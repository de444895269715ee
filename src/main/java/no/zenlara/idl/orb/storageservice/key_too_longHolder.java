/*
 * Holder for a key_too_long used as an out or inout argument: _read fills value through
 * key_too_longHelper, _write sends it through the same helper, and _type reports that helper's
 * TypeCode.
 */
package no.zenlara.idl.orb.storageservice;

public final class key_too_longHolder
	implements org.omg.CORBA.portable.Streamable
{
	// Instance variables
	public no.zenlara.idl.orb.storageservice.key_too_long value = null;

	// Constructors

	public key_too_longHolder ()
	{
	}

	public key_too_longHolder (no.zenlara.idl.orb.storageservice.key_too_long initial)
	{
		value = initial;
	}

	public void _read (org.omg.CORBA.portable.InputStream input)
	{
		value = no.zenlara.idl.orb.storageservice.key_too_longHelper.read (input);
	}

	public void _write (org.omg.CORBA.portable.OutputStream output)
	{
		no.zenlara.idl.orb.storageservice.key_too_longHelper.write (output, value);
	}

	public org.omg.CORBA.TypeCode _type ()
	{
		return no.zenlara.idl.orb.storageservice.key_too_longHelper.type ();
	}
}
