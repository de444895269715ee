/*
 * Moves db_write references between CORBA streams, Any values and the typed interface. read and
 * extract pull a reference and narrow it, write and insert marshal it, and type builds the
 * interface TypeCode once and caches it.
 */
package no.zenlara.idl.orb.storageservice;

public abstract class db_writeHelper
{

	private static String  _id = "IDL:interfaces/storageservice/db_write:1.1";

	public static void insert (org.omg.CORBA.Any a, no.zenlara.idl.orb.storageservice.db_write that)
	{
		// The reference goes to a scratch stream and is read back into the Any after its type is
		// set, so the Any carries the interface TypeCode.
		org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
		a.type (type ());
		write (out, that);
		a.read_value (out.create_input_stream (), type ());
	}

	public static no.zenlara.idl.orb.storageservice.db_write extract (org.omg.CORBA.Any a)
	{
		return read (a.create_input_stream ());
	}

	/**
	 * Cached TypeCode; the synchronized type method creates it at most once.
	 */
	private static org.omg.CORBA.TypeCode __typeCode = null;
	synchronized public static org.omg.CORBA.TypeCode type ()
	{
		if (__typeCode == null)
		{
			__typeCode = org.omg.CORBA.ORB.init ().create_interface_tc (no.zenlara.idl.orb.storageservice.db_writeHelper.id (), "db_write");
		}
		return __typeCode;
	}

	public static String id ()
	{
		return _id;
	}

	public static no.zenlara.idl.orb.storageservice.db_write read (org.omg.CORBA.portable.InputStream istream)
	{
		// The stream builds a _db_writeStub for the reference before narrow checks it.
		return narrow (istream.read_Object (_db_writeStub.class));
	}

	public static void write (org.omg.CORBA.portable.OutputStream ostream, no.zenlara.idl.orb.storageservice.db_write value)
	{
		ostream.write_Object ((org.omg.CORBA.Object) value);
	}

	public static no.zenlara.idl.orb.storageservice.db_write narrow (org.omg.CORBA.Object obj)
	{
		// null stays null and a local implementation is returned as is; otherwise a failed _is_a
		// raises BAD_PARAM, and a match copies the delegate into a new stub.
		if (obj == null)
			return null;
		else if (obj instanceof no.zenlara.idl.orb.storageservice.db_write)
			return (no.zenlara.idl.orb.storageservice.db_write)obj;
		else if (!obj._is_a (id ()))
			throw new org.omg.CORBA.BAD_PARAM ();
		else {
			org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate ();
			no.zenlara.idl.orb.storageservice._db_writeStub stub = new no.zenlara.idl.orb.storageservice._db_writeStub ();
			stub._set_delegate(delegate);
			return stub;
		}
	}
}
