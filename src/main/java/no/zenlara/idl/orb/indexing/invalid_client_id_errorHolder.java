/*
 * Carries one invalid_client_id_error in a public field for out or inout use. _read replaces the
 * field with a value decoded by invalid_client_id_errorHelper, and _write encodes it with the same
 * helper.
 */
package no.zenlara.idl.orb.indexing;

public final class invalid_client_id_errorHolder implements org.omg.CORBA.portable.Streamable
{
  public invalid_client_id_error value = null;

  public invalid_client_id_errorHolder()
  {
  }
  public invalid_client_id_errorHolder(invalid_client_id_error initialValue)
  {
    value = initialValue;
  }
  public void _read(org.omg.CORBA.portable.InputStream i)
  {
    value = invalid_client_id_errorHelper.read(i);
  }
  public void _write(org.omg.CORBA.portable.OutputStream o)
  {
    invalid_client_id_errorHelper.write(o,value);
  }
  public org.omg.CORBA.TypeCode _type()
  {
    return invalid_client_id_errorHelper.type();
  }

}
