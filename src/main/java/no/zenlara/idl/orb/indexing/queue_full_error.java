/*
 * CORBA user exception with an optional what text. Its message starts with
 * queue_full_errorHelper's repository id.
 */
package no.zenlara.idl.orb.indexing;

final public class queue_full_error extends org.omg.CORBA.UserException
{
  public String what = null;
  public queue_full_error()
  {
    super(queue_full_errorHelper.id());
  }

  public queue_full_error(String _what)
  {
    super(queue_full_errorHelper.id());
    what = _what;
  }

  public queue_full_error(String $reason,String _what)
  {
    // Passing a reason appends it after two spaces to the id in the message.
    super(queue_full_errorHelper.id() + "  " + $reason);
    what = _what;
  }

} // class queue_full_error
