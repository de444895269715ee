/*
 * Streamable holder carrying one anchortextmessages reference, null until set, for CORBA out and
 * inout parameters; reading, writing and the TypeCode all come from anchortextmessagesHelper.
 */
package cht;

public final class anchortextmessagesHolder implements org.omg.CORBA.portable.Streamable
{
  public cht.anchortextmessages value = null;

  public anchortextmessagesHolder ()
  {
  }

  public anchortextmessagesHolder (cht.anchortextmessages initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    // Reading overwrites whatever reference the holder held before.
    value = cht.anchortextmessagesHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    cht.anchortextmessagesHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return cht.anchortextmessagesHelper.type ();
  }

}
