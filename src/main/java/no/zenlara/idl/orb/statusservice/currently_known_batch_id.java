/*
 * A CORBA user exception about a batch id that is already known, with optional detail text in
 * what; the two-argument form appends the reason to the id after two spaces.
 */
package no.zenlara.idl.orb.statusservice;

public final class currently_known_batch_id
	extends org.omg.CORBA.UserException
{
	public String what = null;

	public currently_known_batch_id()
	{
		super(currently_known_batch_idHelper.id());
	}

	public currently_known_batch_id(String _what)
	{
		super(currently_known_batch_idHelper.id());
		what = _what;
	}

    	public currently_known_batch_id(String $reason, String _what)
    	{
		super(currently_known_batch_idHelper.id() + "  " + $reason);
		what = _what;
	}
}
