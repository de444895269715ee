/*
 * User exception naming the key that was not found; key stays null with the no-argument
 * constructor.
 */
package no.zenlara.idl.orb.storageservice;

public final class key_not_found
	extends org.omg.CORBA.UserException
{
	public String key = null;

	public key_not_found ()
	{
		super(no.zenlara.idl.orb.storageservice.key_not_foundHelper.id ());
	}

	public key_not_found (String _key)
	{
		super(no.zenlara.idl.orb.storageservice.key_not_foundHelper.id ());
		key = _key;
	}

	public key_not_found (String _reason,String _key)
	{
		// The message is the repository id, two spaces, then the reason.
		super(no.zenlara.idl.orb.storageservice.key_not_foundHelper.id() + "  " + _reason);
		key = _key;
	}
}
