/*
 * Streamable holder carrying one configservice reference, null until set, for CORBA out and inout
 * parameters; reading, writing and the TypeCode come from configserviceHelper.
 */
package cht;

public final class configserviceHolder implements org.omg.CORBA.portable.Streamable
{
  public cht.configservice value = null;

  public configserviceHolder ()
  {
  }

  public configserviceHolder (cht.configservice initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    // Reading overwrites whatever reference the holder held before.
    value = cht.configserviceHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    cht.configserviceHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return cht.configserviceHelper.type ();
  }

}
