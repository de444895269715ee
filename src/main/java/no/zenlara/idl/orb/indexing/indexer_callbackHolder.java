/*
 * Carries one indexer_callback reference in a public mutable field for out or inout parameters.
 * Its stream and type methods all forward to indexer_callbackHelper.
 */
package no.zenlara.idl.orb.indexing;

/**
* Holder for indexer_callback object references.
*/
public final class indexer_callbackHolder implements org.omg.CORBA.portable.Streamable
{
  public indexer_callback value = null;

  public indexer_callbackHolder()
  {
  }
  public indexer_callbackHolder(indexer_callback initialValue)
  {
    value = initialValue;
  }
  public void _read(org.omg.CORBA.portable.InputStream i)
  {
    value = indexer_callbackHelper.read(i);
  }
  public void _write(org.omg.CORBA.portable.OutputStream o)
  {
    indexer_callbackHelper.write(o,value);
  }
  public org.omg.CORBA.TypeCode _type()
  {
    return indexer_callbackHelper.type();
  }
}
