/*
 * Converts status object references to and from CORBA streams and Any values, and narrows generic
 * references to the status type. read takes an object from a stream and passes it through narrow.
 * insert writes the reference into a fresh stream and loads it back into the Any together with the
 * interface type code, and extract reads it out again.
 */
package no.zenlara.idl.orb.statusservice;

abstract public class statusHelper 
{
	private static String  _id = "IDL:interfaces/statusservice/status:1.1";

	public static void insert (org.omg.CORBA.Any a, no.zenlara.idl.orb.statusservice.status that)
	{
		org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
		a.type (type ());
		write (out, that);
		a.read_value (out.create_input_stream (), type ());
	}

	public static no.zenlara.idl.orb.statusservice.status extract (org.omg.CORBA.Any a)
	{
		return read (a.create_input_stream ());
	}

	private static org.omg.CORBA.TypeCode __typeCode = null;
	/**
	 * The type code is built once, on first use, and then cached. The method is synchronized so
	 * that concurrent first calls do not each create one.
	 */
	synchronized public static org.omg.CORBA.TypeCode type ()
	{
		if (__typeCode == null)
		{
			__typeCode = org.omg.CORBA.ORB.init ().create_interface_tc (no.zenlara.idl.orb.statusservice.statusHelper.id (), "status");
		}
		return __typeCode;
	}

	public static String id ()
	{
		return _id;
	}

	public static no.zenlara.idl.orb.statusservice.status read (org.omg.CORBA.portable.InputStream istream)
	{
		return narrow (istream.read_Object (_statusStub.class));
	}

	public static void write (org.omg.CORBA.portable.OutputStream ostream, no.zenlara.idl.orb.statusservice.status value)
	{
		ostream.write_Object ((org.omg.CORBA.Object) value);
	}

	public static no.zenlara.idl.orb.statusservice.status narrow (org.omg.CORBA.Object obj)
	{
		// Null passes through and an existing status is returned unchanged. An object that fails
		// the _is_a check raises BAD_PARAM. Any other object has its delegate moved onto a new
		// _statusStub, so calls still reach the same remote object.
		if (obj == null)
			return null;
		else if (obj instanceof no.zenlara.idl.orb.statusservice.status)
			return (no.zenlara.idl.orb.statusservice.status)obj;
		else if (!obj._is_a (id ()))
			throw new org.omg.CORBA.BAD_PARAM ();
		else
		{
			org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate ();
			_statusStub stub = new _statusStub ();
			((org.omg.CORBA.portable.ObjectImpl)stub)._set_delegate(delegate);
			return stub;
		}
	}
}
