/*
 * User exception with optional text. The one-argument form keeps the repository id as the message,
 * while the two-argument form appends two spaces and a reason.
 */
package no.zenlara.idl.orb.indexing;

public final class client_already_running_error
  extends org.omg.CORBA.UserException
{
  public java.lang.String what = null;
  public client_already_running_error()
  {
    super(client_already_running_errorHelper.id());
  }
  public client_already_running_error(java.lang.String _what)
  {
    super(client_already_running_errorHelper.id());
    what = _what;
  }
  public client_already_running_error(java.lang.String $reason, java.lang.String _what)
  {
    super(client_already_running_errorHelper.id() + "  " + $reason);
    what = _what;
  }
} // class client_already_running_error
