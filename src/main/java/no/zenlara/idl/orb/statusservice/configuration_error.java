/*
 * A CORBA user exception for configuration errors, with optional detail text in what; the
 * two-argument form appends the reason to the id after two spaces.
 */
package no.zenlara.idl.orb.statusservice;

public final class configuration_error
	extends org.omg.CORBA.UserException
{
	public String what = null;

	public configuration_error()
	{
		super(configuration_errorHelper.id());
	}

	public configuration_error(String _what)
	{
		super(configuration_errorHelper.id());
		what = _what;
	}

    	public configuration_error(String $reason, String _what)
    	{
		super(configuration_errorHelper.id() + "  " + $reason);
		what = _what;
	}
}
