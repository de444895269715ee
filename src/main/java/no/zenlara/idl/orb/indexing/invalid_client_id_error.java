/*
 * CORBA user exception whose message starts with invalid_client_id_errorHelper's id. It carries a
 * what field, which is null when no what text is given.
 */
package no.zenlara.idl.orb.indexing;

final public class invalid_client_id_error extends org.omg.CORBA.UserException
{
  public String what = null;
  public invalid_client_id_error()
  {
    super(invalid_client_id_errorHelper.id());
  }

  public invalid_client_id_error(String _what)
  {
    super(invalid_client_id_errorHelper.id());
    what = _what;
  }

  public invalid_client_id_error(String $reason,String _what)
  {
    // Only this constructor adds text to the message: the id, two spaces, then the reason.
    super(invalid_client_id_errorHelper.id() + "  " + $reason);
    what = _what;
  }

} // class invalid_client_id_error
