/*
 * User exception with no fields; the optional reason is only appended, after two spaces, to the
 * repository id in its message.
 */
package no.zenlara.idl.orb.storageservice;

public final class stop_iteration
	extends org.omg.CORBA.UserException
{

	public stop_iteration ()
	{
		super(no.zenlara.idl.orb.storageservice.stop_iterationHelper.id ());
	}

	public stop_iteration (String _reason)
	{
		super(no.zenlara.idl.orb.storageservice.stop_iterationHelper.id() + "  " + _reason);
	}
}
