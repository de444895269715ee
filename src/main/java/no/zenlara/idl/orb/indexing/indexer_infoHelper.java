/*
 * Converts indexer_info object references to and from CORBA streams and Any values, and exposes
 * the interface's repository id and TypeCode. read decodes a reference and narrows it to the typed
 * interface, while write encodes one. insert and extract reuse those two. The TypeCode is created
 * on the first call to type() and reused afterwards.
 */
package no.zenlara.idl.orb.indexing;

/**
* Helper for marshalling indexer_info object references.
*/
abstract public class indexer_infoHelper
{
  private static String  _id = "IDL:interfaces/indexing/indexer_info:1.1";

  /**
   * Stays null until type() first runs. It is guarded by the synchronized method so that only one
   * instance is created.
   */
  private static org.omg.CORBA.TypeCode __typeCode = null;
  public static void insert(org.omg.CORBA.Any a, indexer_info that)
  {
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
    a.type(type());
    write(out,that);
    a.read_value(out.create_input_stream(),type());
  }
  public static indexer_info extract(org.omg.CORBA.Any a)
  {
    return read(a.create_input_stream());
  }
  synchronized public static org.omg.CORBA.TypeCode type()
  {
    if (__typeCode == null) {
      __typeCode = org.omg.CORBA.ORB.init().create_interface_tc(id(),"indexer_info");
    }
    return __typeCode;
  }
  public static String id()
  {
    return _id;
  }
  public static indexer_info read(org.omg.CORBA.portable.InputStream istream)
  {
    return(narrow(istream.read_Object(_indexer_infoStub.class)));
  }
  public static void write(org.omg.CORBA.portable.OutputStream ostream, indexer_info value)
  {
    ostream.write_Object( value);
  }
  public static indexer_info narrow(org.omg.CORBA.Object obj)
  {


    if (obj == null)
      return null;


    // An object already implementing indexer_info is returned directly. Otherwise _is_a must
    // accept the id, or BAD_PARAM is thrown.
    if (obj instanceof indexer_info)
      return (indexer_info)obj;
    else if (!obj._is_a(id()))
        throw new org.omg.CORBA.BAD_PARAM();


    // The matching reference's delegate is moved onto a new stub so the typed stub reaches the
    // same remote object.
    org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate();

    _indexer_infoStub stub = new _indexer_infoStub();
    stub._set_delegate(delegate);
    return (indexer_info)stub;
  }

}
