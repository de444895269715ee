/*
 * Carries a config_exception in a public mutable field so that it can be streamed. Reading,
 * writing and the type code go through config_exceptionHelper.
 */
package no.zenlara.idl.orb.configservice;

public final class config_exceptionHolder implements org.omg.CORBA.portable.Streamable
{
  /**
   * Null until set by the constructor, by _read, or directly by a caller.
   */
  public no.zenlara.idl.orb.configservice.config_exception value = null;

  public config_exceptionHolder ()
  {
  }

  public config_exceptionHolder (no.zenlara.idl.orb.configservice.config_exception initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = no.zenlara.idl.orb.configservice.config_exceptionHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    no.zenlara.idl.orb.configservice.config_exceptionHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return no.zenlara.idl.orb.configservice.config_exceptionHelper.type ();
  }

}
