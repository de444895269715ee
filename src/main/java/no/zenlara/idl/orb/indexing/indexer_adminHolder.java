/*
 * Out and inout carrier for an indexer_admin reference; indexer_adminHelper does the marshalling
 * and TypeCode lookup, and value starts null.
 */
package no.zenlara.idl.orb.indexing;

public final class indexer_adminHolder
  implements org.omg.CORBA.portable.Streamable
{
  public no.zenlara.idl.orb.indexing.indexer_admin value = null;

  public indexer_adminHolder()
  {
  }

  public indexer_adminHolder(no.zenlara.idl.orb.indexing.indexer_admin initialValue)
  {
    value = initialValue;
  }

  public void _read(org.omg.CORBA.portable.InputStream i)
  {
    value = indexer_adminHelper.read(i);
  }

  public void _write(org.omg.CORBA.portable.OutputStream o)
  {
    indexer_adminHelper.write(o,value);
  }

  public org.omg.CORBA.TypeCode _type()
  {
    return indexer_adminHelper.type();
  }

} // class indexer_adminHolder
