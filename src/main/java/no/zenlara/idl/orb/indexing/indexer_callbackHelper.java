/*
 * Converts indexer_callback object references to and from CORBA streams and Any values, and
 * supplies the interface's repository id and TypeCode. read takes a reference off an input stream
 * and passes it through narrow, and write puts one on an output stream. insert and extract go
 * through write and read. The TypeCode is built once on first use and then shared.
 */
package no.zenlara.idl.orb.indexing;

/**
* Helper for marshalling indexer_callback object references.
*/
abstract public class indexer_callbackHelper
{
  /**
   * Repository id that narrow checks remote objects against; it is the same string
   * indexer_callbackPOA lists in _type_ids.
   */
  private static String  _id = "IDL:interfaces/indexing/indexer_callback:1.1";
  private static org.omg.CORBA.TypeCode __typeCode = null;
  public static void insert(org.omg.CORBA.Any a, indexer_callback that)
  {
    // The reference is encoded into a scratch stream and then loaded back into the Any, so the Any
    // holds the encoded value together with the interface TypeCode.
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
    a.type(type());
    write(out,that);
    a.read_value(out.create_input_stream(),type());
  }
  public static indexer_callback extract(org.omg.CORBA.Any a)
  {
    return read(a.create_input_stream());
  }
  synchronized public static org.omg.CORBA.TypeCode type()
  {
    // Synchronized lazy creation means concurrent first callers build one TypeCode, not several.
    if (__typeCode == null) {
      __typeCode = org.omg.CORBA.ORB.init().create_interface_tc(id(),"indexer_callback");
    }
    return __typeCode;
  }
  public static String id()
  {
    return _id;
  }
  public static indexer_callback read(org.omg.CORBA.portable.InputStream istream)
  {
    return(narrow(istream.read_Object(_indexer_callbackStub.class)));
  }
  public static void write(org.omg.CORBA.portable.OutputStream ostream, indexer_callback value)
  {
    ostream.write_Object(value);
  }
  public static indexer_callback narrow(org.omg.CORBA.Object obj)
  {
    

    if (obj == null)
      return null;


    // Null passes straight through. An object already of this type is returned as it is. An object
    // whose _is_a check against the id fails raises BAD_PARAM.
    if (obj instanceof indexer_callback)
      return (indexer_callback)obj;
    else if (!obj._is_a(id()))
      throw new org.omg.CORBA.BAD_PARAM();


    // Any other matching reference is rewrapped in a fresh stub that shares its delegate, so calls
    // on the stub travel over the same connection.
    org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate();

    _indexer_callbackStub stub = new _indexer_callbackStub();
    stub._set_delegate(delegate);
    return (indexer_callback)stub;
  }

}
