/*
 * Streamable holder for one documentmessages reference, null until set, used for CORBA out and
 * inout parameters; documentmessagesHelper does the reading, writing and TypeCode.
 */
package cht;

public final class documentmessagesHolder implements org.omg.CORBA.portable.Streamable
{
  public cht.documentmessages value = null;

  public documentmessagesHolder ()
  {
  }

  public documentmessagesHolder (cht.documentmessages initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    // Reading overwrites whatever reference the holder held before.
    value = cht.documentmessagesHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    cht.documentmessagesHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return cht.documentmessagesHelper.type ();
  }

}
