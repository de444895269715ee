/*
 * Converts indexer_admin references to and from wire, Any and TypeCode forms, all keyed on one
 * repository id. read unmarshals a reference, and narrow turns a generic reference into the typed
 * interface, building a _indexer_adminStub when one is needed.
 */
package no.zenlara.idl.orb.indexing;

public abstract class indexer_adminHelper
{

  private static String  _id = "IDL:interfaces/indexing/indexer_admin:1.1";

  public static void insert (org.omg.CORBA.Any a, no.zenlara.idl.orb.indexing.indexer_admin that)
  {
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    a.type (type ());
    write (out, that);
    // Copies the freshly written reference back into the Any as its value, typed as indexer_admin.
    a.read_value (out.create_input_stream (), type ());
  }

  public static no.zenlara.idl.orb.indexing.indexer_admin extract (org.omg.CORBA.Any a)
  {
    return read (a.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  /**
   * Built on the first call using the singleton ORB, then cached. Synchronized so every thread
   * gets the same TypeCode.
   */
  synchronized public static org.omg.CORBA.TypeCode type ()
  {
    if (__typeCode == null)
    {
      __typeCode = org.omg.CORBA.ORB.init ().create_interface_tc (no.zenlara.idl.orb.indexing.indexer_adminHelper.id (), "indexer_admin");
    }
    return __typeCode;
  }

  public static String id ()
  {
    return _id;
  }

  public static no.zenlara.idl.orb.indexing.indexer_admin read (org.omg.CORBA.portable.InputStream istream)
  {
    return narrow (istream.read_Object (_indexer_adminStub.class));
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, no.zenlara.idl.orb.indexing.indexer_admin value)
  {
    ostream.write_Object ((org.omg.CORBA.Object) value);
  }

  public static no.zenlara.idl.orb.indexing.indexer_admin narrow (org.omg.CORBA.Object obj)
  {
    // null gives null, and a local implementation is simply cast. A reference failing the _is_a
    // check for this id raises BAD_PARAM.
    if (obj == null)
      return null;
    else if (obj instanceof no.zenlara.idl.orb.indexing.indexer_admin)
      return (no.zenlara.idl.orb.indexing.indexer_admin)obj;
    else if (!obj._is_a (id ()))
      throw new org.omg.CORBA.BAD_PARAM ();
    else
    {
      // Otherwise the new stub shares the original's delegate, so both forward calls to the same
      // remote object.
      org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate ();
      no.zenlara.idl.orb.indexing._indexer_adminStub stub = new no.zenlara.idl.orb.indexing._indexer_adminStub ();
      stub._set_delegate(delegate);
      return stub;
    }
  }

}
