/*
 * A CORBA user exception raised by service operations, with optional detail text in what; the
 * two-argument form appends the reason to the id after two spaces.
 */
package no.zenlara.idl.orb.statusservice;

public final class in_recovery_mode
	extends org.omg.CORBA.UserException
{
	public String what = null;

	public in_recovery_mode()
	{
		super(in_recovery_modeHelper.id());
	}

	public in_recovery_mode(String _what)
	{
		super(in_recovery_modeHelper.id());
		what = _what;
	}

    	public in_recovery_mode(String $reason, String _what)
    	{
		super(in_recovery_modeHelper.id() + "  " + $reason);
		what = _what;
	}
}
