/*
 * User exception carrying error and traceback strings; both fields stay null when the no-argument
 * constructor is used.
 */
package no.zenlara.idl.orb.storageservice;

public final class internal_error
	extends org.omg.CORBA.UserException
{
	public String error = null;
	public String traceback = null;

	public internal_error ()
	{
		super(no.zenlara.idl.orb.storageservice.internal_errorHelper.id ());
	}

	public internal_error (String _error, String _traceback)
	{
		super(no.zenlara.idl.orb.storageservice.internal_errorHelper.id ());
		error = _error;
		traceback = _traceback;
	}

	public internal_error (String _reason,String _error, String _traceback)
	{
		// The exception message becomes the repository id, two spaces, then the reason; the other
		// constructors use the id alone.
		super(no.zenlara.idl.orb.storageservice.internal_errorHelper.id() + "  " + _reason);
		error = _error;
		traceback = _traceback;
	}
}
