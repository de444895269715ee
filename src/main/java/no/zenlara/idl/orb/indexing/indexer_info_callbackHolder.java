/*
 * Holds one indexer_info_callback reference in a public field for out or inout parameters. _read,
 * _write and _type all delegate to indexer_info_callbackHelper.
 */
package no.zenlara.idl.orb.indexing;

public final class indexer_info_callbackHolder implements org.omg.CORBA.portable.Streamable
{
  public indexer_info_callback value = null;

  public indexer_info_callbackHolder()
  {
  }

  public indexer_info_callbackHolder(indexer_info_callback initialValue)
  {
    value = initialValue;
  }

  public void _read(org.omg.CORBA.portable.InputStream i)
  {
    value = indexer_info_callbackHelper.read(i);
  }

  public void _write(org.omg.CORBA.portable.OutputStream o)
  {
    indexer_info_callbackHelper.write(o,value);
  }

  public org.omg.CORBA.TypeCode _type()
  {
    return indexer_info_callbackHelper.type();
  }
}
