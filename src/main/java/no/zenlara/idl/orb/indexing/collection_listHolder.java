/*
 * Carries a string array as an out or inout argument. The helper does all marshalling, and _read
 * replaces the array reference instead of filling the old array.
 */
package no.zenlara.idl.orb.indexing;

public final class collection_listHolder
  implements org.omg.CORBA.portable.Streamable
{
  public java.lang.String[] value = null;

  public collection_listHolder()
  {
  }

  public collection_listHolder(java.lang.String[] initialValue)
  {
    value = initialValue;
  }

  public void _read(org.omg.CORBA.portable.InputStream i)
  {
    value = collection_listHelper.read(i);
  }

  public void _write(org.omg.CORBA.portable.OutputStream o)
  {
    collection_listHelper.write(o,value);
  }

  public org.omg.CORBA.TypeCode _type()
  {
    return collection_listHelper.type();
  }

} // class collection_listHolder
