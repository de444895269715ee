/*
 * Carries a config_callback reference in a public mutable field for out and inout arguments. It
 * delegates reading, writing and the type code to config_callbackHelper.
 */
package no.zenlara.idl.orb.configservice;

public final class config_callbackHolder implements org.omg.CORBA.portable.Streamable
{
  /**
   * Null until set by the constructor, by _read, or directly by a caller.
   */
  public no.zenlara.idl.orb.configservice.config_callback value = null;

  public config_callbackHolder ()
  {
  }

  public config_callbackHolder (no.zenlara.idl.orb.configservice.config_callback initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = no.zenlara.idl.orb.configservice.config_callbackHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    no.zenlara.idl.orb.configservice.config_callbackHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return no.zenlara.idl.orb.configservice.config_callbackHelper.type ();
  }

}
