/*
 * Lets a batch_format_error travel as an out or inout value. _read replaces value from a stream,
 * _write sends the current value, and _type reports the helper's TypeCode.
 */
package no.zenlara.idl.orb.indexing;

public final class batch_format_errorHolder
  implements org.omg.CORBA.portable.Streamable
{
  public no.zenlara.idl.orb.indexing.batch_format_error value = null;

  public batch_format_errorHolder()
  {
  }

  public batch_format_errorHolder(no.zenlara.idl.orb.indexing.batch_format_error initialValue)
  {
    value = initialValue;
  }

  public void _read(org.omg.CORBA.portable.InputStream i)
  {
    value = batch_format_errorHelper.read(i);
  }

  public void _write(org.omg.CORBA.portable.OutputStream o)
  {
    batch_format_errorHelper.write(o,value);
  }

  public org.omg.CORBA.TypeCode _type()
  {
    return batch_format_errorHelper.type();
  }

} // class batch_format_errorHolder
