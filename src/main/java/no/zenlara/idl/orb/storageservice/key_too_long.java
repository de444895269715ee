/*
 * User exception naming the key that was too long; key stays null with the no-argument
 * constructor.
 */
package no.zenlara.idl.orb.storageservice;

public final class key_too_long
	extends org.omg.CORBA.UserException
{
	public String key = null;

	public key_too_long ()
	{
		super(no.zenlara.idl.orb.storageservice.key_too_longHelper.id ());
	}

	public key_too_long (String _key)
	{
		super(no.zenlara.idl.orb.storageservice.key_too_longHelper.id ());
		key = _key;
	}

	public key_too_long (String _reason,String _key)
	{
		// The message is the repository id, two spaces, then the reason.
		super(no.zenlara.idl.orb.storageservice.key_too_longHelper.id() + "  " + _reason);
		key = _key;
	}
}
