/*
 * Out and inout carrier for client_already_running_error. _read replaces value with one
 * unmarshalled by the helper, _write marshals the current value, and _type returns the helper's
 * TypeCode.
 */
package no.zenlara.idl.orb.indexing;

public final class client_already_running_errorHolder
  implements org.omg.CORBA.portable.Streamable
{
  public no.zenlara.idl.orb.indexing.client_already_running_error value = null;

  public client_already_running_errorHolder()
  {
  }

  public client_already_running_errorHolder(no.zenlara.idl.orb.indexing.client_already_running_error initialValue)
  {
    value = initialValue;
  }

  public void _read(org.omg.CORBA.portable.InputStream i)
  {
    value = client_already_running_errorHelper.read(i);
  }

  public void _write(org.omg.CORBA.portable.OutputStream o)
  {
    client_already_running_errorHelper.write(o,value);
  }

  public org.omg.CORBA.TypeCode _type()
  {
    return client_already_running_errorHelper.type();
  }

} // class client_already_running_errorHolder
