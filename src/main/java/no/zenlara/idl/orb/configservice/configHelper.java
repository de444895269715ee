/*
 * Moves config references to and from CORBA streams and Any values, and narrows general object
 * references to the config type. write puts the reference on a stream. read takes one back as a
 * _configStub and passes it through narrow. The type code is built on first use and kept in a
 * static field for later calls.
 */
package no.zenlara.idl.orb.configservice;

abstract public class configHelper
{
  private static String  _id = "IDL:interfaces/configservice/config:1.1";

  /**
   * Writes the reference to a stream made by the Any, then reloads it so the Any holds the value
   * tagged with the config type code.
   */
  public static void insert (org.omg.CORBA.Any a, no.zenlara.idl.orb.configservice.config that)
  {
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    a.type (type ());
    write (out, that);
    a.read_value (out.create_input_stream (), type ());
  }

  public static no.zenlara.idl.orb.configservice.config extract (org.omg.CORBA.Any a)
  {
    return read (a.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  /**
   * Synchronized so that concurrent first calls build the type code once; later calls return the
   * cached object.
   */
  synchronized public static org.omg.CORBA.TypeCode type ()
  {
    if (__typeCode == null)
    {
      __typeCode = org.omg.CORBA.ORB.init ().create_interface_tc (no.zenlara.idl.orb.configservice.configHelper.id (), "config");
    }
    return __typeCode;
  }

  public static String id ()
  {
    return _id;
  }

  /**
   * The stub class tells the stream which local class to use for the reference it reads; narrow
   * then checks it.
   */
  public static no.zenlara.idl.orb.configservice.config read (org.omg.CORBA.portable.InputStream istream)
  {
    return narrow (istream.read_Object (_configStub.class));
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, no.zenlara.idl.orb.configservice.config value)
  {
    ostream.write_Object ((org.omg.CORBA.Object) value);
  }

  /**
   * Null comes back as null. An object that already implements config is returned as it is. An
   * object whose remote side denies the config repository id causes BAD_PARAM.
   */
  public static no.zenlara.idl.orb.configservice.config narrow (org.omg.CORBA.Object obj)
  {
    if (obj == null)
      return null;
    else if (obj instanceof no.zenlara.idl.orb.configservice.config)
      return (no.zenlara.idl.orb.configservice.config)obj;
    else if (!obj._is_a (id ()))
      throw new org.omg.CORBA.BAD_PARAM ();
    else
    {
      // The new stub takes over the delegate of the given reference, so it reaches the same remote
      // object.
      org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate ();
      no.zenlara.idl.orb.configservice._configStub stub = new no.zenlara.idl.orb.configservice._configStub ();
      stub._set_delegate(delegate);
      return stub;
    }
  }

}
