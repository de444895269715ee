/*
 * A CORBA user exception for a batch that is not known, with optional detail text in what; the
 * two-argument form appends the reason to the id after two spaces.
 */
package no.zenlara.idl.orb.statusservice;

public final class unknown_batch_error
	extends org.omg.CORBA.UserException
{
	public String what = null;

	public unknown_batch_error()
	{
		super(unknown_batch_errorHelper.id());
	}

	public unknown_batch_error(String _what)
	{
		super(unknown_batch_errorHelper.id());
		what = _what;
	}

    	public unknown_batch_error(String $reason, String _what)
    	{
		super(unknown_batch_errorHelper.id() + "  " + $reason);
		what = _what;
	}
}
