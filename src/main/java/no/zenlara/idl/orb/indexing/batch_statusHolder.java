/*
 * Carries a batch_status as an out or inout argument. Reading, writing and TypeCode lookup all go
 * through the helper, and value stays null until it is set or read.
 */
package no.zenlara.idl.orb.indexing;

public final class batch_statusHolder
  implements org.omg.CORBA.portable.Streamable
{
  public no.zenlara.idl.orb.indexing.batch_status value = null;

  public batch_statusHolder()
  {
  }

  public batch_statusHolder(no.zenlara.idl.orb.indexing.batch_status initialValue)
  {
    value = initialValue;
  }

  public void _read(org.omg.CORBA.portable.InputStream i)
  {
    value = batch_statusHelper.read(i);
  }

  public void _write(org.omg.CORBA.portable.OutputStream o)
  {
    batch_statusHelper.write(o,value);
  }

  public org.omg.CORBA.TypeCode _type()
  {
    return batch_statusHelper.type();
  }

} // class batch_statusHolder
