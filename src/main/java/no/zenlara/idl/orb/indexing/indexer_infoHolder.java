/*
 * Carries one indexer_info reference in a public field for out or inout parameters. All reading,
 * writing and typing forward to indexer_infoHelper.
 */
package no.zenlara.idl.orb.indexing;

/**
* Holder for indexer_info object references.
*/
public final class indexer_infoHolder implements org.omg.CORBA.portable.Streamable
{
  public indexer_info value = null;

  public indexer_infoHolder()
  {
  }
  public indexer_infoHolder(indexer_info initialValue)
  {
    value = initialValue;
  }
  public void _read(org.omg.CORBA.portable.InputStream i)
  {
    value = indexer_infoHelper.read(i);
  }
  public void _write(org.omg.CORBA.portable.OutputStream o)
  {
    indexer_infoHelper.write(o,value);
  }
  public org.omg.CORBA.TypeCode _type()
  {
    return indexer_infoHelper.type();
  }
}
