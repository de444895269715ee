/*
 * The exception that the config operations declare, carrying a public message field. Every
 * constructor passes config_exceptionHelper's id to the superclass.
 */
package no.zenlara.idl.orb.configservice;

public final class config_exception extends org.omg.CORBA.UserException
{
  public String message = null;

  public config_exception ()
  {
    super(config_exceptionHelper.id());
  } // ctor

  public config_exception (String _message)
  {
    super(config_exceptionHelper.id());
    message = _message;
  } // ctor


  public config_exception (String $reason, String _message)
  {
    // The reason is appended to the id after two spaces, so the superclass message holds both.
    super(config_exceptionHelper.id() + "  " + $reason);
    message = _message;
  } // ctor

} // class config_exception
