/*
 * Carries a config reference in a public mutable field for CORBA out and inout arguments. Reading,
 * writing and the type code all go through configHelper.
 */
package no.zenlara.idl.orb.configservice;

public final class configHolder implements org.omg.CORBA.portable.Streamable
{
  /**
   * Null until set by the constructor, by _read, or directly by a caller.
   */
  public no.zenlara.idl.orb.configservice.config value = null;

  public configHolder ()
  {
  }

  public configHolder (no.zenlara.idl.orb.configservice.config initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = no.zenlara.idl.orb.configservice.configHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    no.zenlara.idl.orb.configservice.configHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return no.zenlara.idl.orb.configservice.configHelper.type ();
  }

}
