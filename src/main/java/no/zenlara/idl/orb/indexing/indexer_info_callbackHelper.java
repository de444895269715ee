/*
 * Marshals indexer_info_callback references for CORBA streams and Any values, and provides the
 * repository id and TypeCode. read decodes a reference and passes it through narrow to get a typed
 * stub, and write encodes the reference as it stands. insert and extract build on those two. The
 * TypeCode is made lazily and cached in a static field.
 */
package no.zenlara.idl.orb.indexing;

abstract public class indexer_info_callbackHelper
{
  private static String  _id = "IDL:interfaces/indexing/indexer_info_callback:1.1";

  /**
   * Cached after the first type() call; the synchronized method ensures it is assigned once.
   */
  private static org.omg.CORBA.TypeCode __typeCode = null;
  
  public static void insert(org.omg.CORBA.Any a, indexer_info_callback that)
  {
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
    a.type(type());
    write(out,that);
    // The encoded reference is read back into the Any along with the interface TypeCode, so
    // extract can decode it later through read.
    a.read_value(out.create_input_stream(),type());
  }

  public static indexer_info_callback extract(org.omg.CORBA.Any a)
  {
    return read(a.create_input_stream());
  }

  synchronized public static org.omg.CORBA.TypeCode type()
  {
    if (__typeCode == null) {

      __typeCode = org.omg.CORBA.ORB.init().create_interface_tc(id(),"indexer_info_callback");
    }

    return __typeCode;
  }

  public static String id()
  {
    return _id;
  }

  public static indexer_info_callback read(org.omg.CORBA.portable.InputStream istream)
  {
    return(narrow(istream.read_Object(_indexer_info_callbackStub.class)));
  }

  public static void write(org.omg.CORBA.portable.OutputStream ostream, indexer_info_callback value)
  {
    ostream.write_Object( value);
  }

  public static indexer_info_callback narrow(org.omg.CORBA.Object obj)
  {
    if (obj == null)
      return null;

    // Null yields null, and an object already of this type is returned unchanged. An object whose
    // _is_a rejects the id causes BAD_PARAM.
    if (obj instanceof indexer_info_callback)
      return (indexer_info_callback)obj;
    else
      if (!obj._is_a(id()))
        throw new org.omg.CORBA.BAD_PARAM();

    // Otherwise a new stub is pointed at the same delegate, which gives a typed view of the same
    // remote object.
    org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate();

    _indexer_info_callbackStub stub = new _indexer_info_callbackStub();
    stub._set_delegate(delegate);

    return (indexer_info_callback)stub;
  }

}
