/*
 * Holder for a key_not_found used as an out or inout argument: _read fills value through
 * key_not_foundHelper, _write sends it through the same helper, and _type reports that helper's
 * TypeCode.
 */
package no.zenlara.idl.orb.storageservice;

public final class key_not_foundHolder
	implements org.omg.CORBA.portable.Streamable
{
	// Instance variables
	public no.zenlara.idl.orb.storageservice.key_not_found value = null;

	// Constructors

	public key_not_foundHolder ()
	{
	}

	public key_not_foundHolder (no.zenlara.idl.orb.storageservice.key_not_found initial)
	{
		value = initial;
	}

	public void _read (org.omg.CORBA.portable.InputStream input)
	{
		value = no.zenlara.idl.orb.storageservice.key_not_foundHelper.read (input);
	}

	public void _write (org.omg.CORBA.portable.OutputStream output)
	{
		no.zenlara.idl.orb.storageservice.key_not_foundHelper.write (output, value);
	}

	public org.omg.CORBA.TypeCode _type ()
	{
		return no.zenlara.idl.orb.storageservice.key_not_foundHelper.type ();
	}
}
