/*
 * CORBA user exception with an optional what text. Its message is based on internal_errorHelper's
 * repository id.
 */
package no.zenlara.idl.orb.indexing;

/** The internal_error exception */
final public class internal_error extends org.omg.CORBA.UserException
{
  public String what = null;
  public internal_error()
  {
    super(internal_errorHelper.id());
  }

  public internal_error(String _what)
  {
    super(internal_errorHelper.id());
    what = _what;
  }

  /**
   * The message becomes the id, two spaces, then the reason; for a reason "x" it is the id
   * followed by "  x".
   */
  public internal_error(String $reason,String _what)
  {
    super(internal_errorHelper.id() + "  " + $reason);
    what = _what;
  }

} // class internal_error
