/*
 * User exception carrying optional text in what. Every constructor tags it with the helper's
 * repository id, and the two-argument form appends two spaces and a reason to the message.
 */
package no.zenlara.idl.orb.indexing;

public final class batch_format_error
  extends org.omg.CORBA.UserException
{
  public java.lang.String what = null;
  public batch_format_error()
  {
    super(batch_format_errorHelper.id());
  }
  public batch_format_error(java.lang.String _what)
  {
    super(batch_format_errorHelper.id());
    what = _what;
  }
  public batch_format_error(java.lang.String $reason, java.lang.String _what)
  {
    super(batch_format_errorHelper.id() + "  " + $reason);
    what = _what;
  }
} // class batch_format_error
