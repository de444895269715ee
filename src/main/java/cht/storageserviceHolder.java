/*
 * Streamable holder for one storageservice reference, null until set, for CORBA out and inout
 * parameters; storageserviceHelper performs the reading, writing and TypeCode lookup.
 */
package cht;

public final class storageserviceHolder implements org.omg.CORBA.portable.Streamable
{
  public cht.storageservice value = null;

  public storageserviceHolder ()
  {
  }

  public storageserviceHolder (cht.storageservice initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    // Reading overwrites whatever reference the holder held before.
    value = cht.storageserviceHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    cht.storageserviceHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return cht.storageserviceHelper.type ();
  }

}
