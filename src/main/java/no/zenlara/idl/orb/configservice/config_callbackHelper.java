/*
 * Moves config_callback references to and from CORBA streams and Any values, and narrows general
 * references to that type. read takes a reference as a _config_callbackStub and passes it through
 * narrow. narrow returns an existing implementation unchanged, rejects one whose remote side
 * denies the repository id, and otherwise wraps the reference's delegate in a new stub. The type
 * code is built on first use and cached.
 */
package no.zenlara.idl.orb.configservice;

abstract public class config_callbackHelper
{
  private static String  _id = "IDL:interfaces/configservice/config_callback:1.1";

  /**
   * Writes the reference to a stream made by the Any, then reads it back so the Any holds it under
   * the config_callback type code.
   */
  public static void insert (org.omg.CORBA.Any a, no.zenlara.idl.orb.configservice.config_callback that)
  {
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    a.type (type ());
    write (out, that);
    a.read_value (out.create_input_stream (), type ());
  }

  public static no.zenlara.idl.orb.configservice.config_callback extract (org.omg.CORBA.Any a)
  {
    return read (a.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  /**
   * Synchronized so that concurrent first calls build the type code once and share it.
   */
  synchronized public static org.omg.CORBA.TypeCode type ()
  {
    if (__typeCode == null)
    {
      __typeCode = org.omg.CORBA.ORB.init ().create_interface_tc (no.zenlara.idl.orb.configservice.config_callbackHelper.id (), "config_callback");
    }
    return __typeCode;
  }

  public static String id ()
  {
    return _id;
  }

  public static no.zenlara.idl.orb.configservice.config_callback read (org.omg.CORBA.portable.InputStream istream)
  {
    // The stub class tells the stream which local class to use for the reference it reads.
    return narrow (istream.read_Object (_config_callbackStub.class));
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, no.zenlara.idl.orb.configservice.config_callback value)
  {
    ostream.write_Object ((org.omg.CORBA.Object) value);
  }

  public static no.zenlara.idl.orb.configservice.config_callback narrow (org.omg.CORBA.Object obj)
  {
    // Null comes back as null. A failed _is_a check causes BAD_PARAM.
    if (obj == null)
      return null;
    else if (obj instanceof no.zenlara.idl.orb.configservice.config_callback)
      return (no.zenlara.idl.orb.configservice.config_callback)obj;
    else if (!obj._is_a (id ()))
      throw new org.omg.CORBA.BAD_PARAM ();
    else
    {
      // The new stub shares the delegate of the given reference and so reaches the same remote
      // object.
      org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate ();
      no.zenlara.idl.orb.configservice._config_callbackStub stub = new no.zenlara.idl.orb.configservice._config_callbackStub ();
      stub._set_delegate(delegate);
      return stub;
    }
  }

}
