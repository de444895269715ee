/*
 * CORBA user exception with a what field for detail text; every constructor passes the repository
 * id from unknown_collection_errorHelper to UserException, and the last one also appends a reason.
 */
package no.zenlara.idl.orb.indexing;

/**
*	Generated from IDL definition of exception "unknown_collection_error"
*/

public final class unknown_collection_error
	extends org.omg.CORBA.UserException
{
	public String what = null;

	public unknown_collection_error()
	{
		super(unknown_collection_errorHelper.id());
	}

	public unknown_collection_error(final String _what)
	{
		super(unknown_collection_errorHelper.id());
		what = _what;
	}

	public unknown_collection_error(final String $reason,final String _what)
	{
		// The message is the id, then two spaces, then the reason.
		super(unknown_collection_errorHelper.id() + "  " + $reason);
		what = _what;
	}

}
