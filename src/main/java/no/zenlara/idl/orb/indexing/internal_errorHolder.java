/*
 * Carries one internal_error in a public field so it can be passed as an out or inout value.
 * Reading, writing and typing all go through internal_errorHelper.
 */
package no.zenlara.idl.orb.indexing;

/** Holder for the internal_error exception */
public final class internal_errorHolder implements org.omg.CORBA.portable.Streamable
{
  public internal_error value = null;

  public internal_errorHolder()
  {
  }
  public internal_errorHolder(internal_error initialValue)
  {
    value = initialValue;
  }
  public void _read(org.omg.CORBA.portable.InputStream i)
  {
    value = internal_errorHelper.read(i);
  }
  public void _write(org.omg.CORBA.portable.OutputStream o)
  {
    internal_errorHelper.write(o,value);
  }
  public org.omg.CORBA.TypeCode _type()
  {
    return internal_errorHelper.type();
  }

}
