/*
 * Moves db_sequential_read references between CORBA streams, Any values and the typed interface.
 * read and extract pull a reference from a stream and pass it through narrow, while write and
 * insert put the reference on a stream. type builds the interface TypeCode once, under the
 * repository id returned by id, and caches it.
 */
package no.zenlara.idl.orb.storageservice;

public abstract class db_sequential_readHelper
{

	private static String  _id = "IDL:interfaces/storageservice/db_sequential_read:1.1";

	public static void insert (org.omg.CORBA.Any a, no.zenlara.idl.orb.storageservice.db_sequential_read that)
	{
		// The reference is written to a scratch stream and read back into the Any after the Any's
		// type is set, so the Any holds both the value and the interface TypeCode.
		org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
		a.type (type ());
		write (out, that);
		a.read_value (out.create_input_stream (), type ());
	}

	public static no.zenlara.idl.orb.storageservice.db_sequential_read extract (org.omg.CORBA.Any a)
	{
		return read (a.create_input_stream ());
	}

	/**
	 * Cached TypeCode; the synchronized type method creates it at most once, even when several
	 * threads call it first.
	 */
	private static org.omg.CORBA.TypeCode __typeCode = null;
	synchronized public static org.omg.CORBA.TypeCode type ()
	{
		if (__typeCode == null)
		{
			// Uses the singleton ORB from the no-argument ORB.init, so building the TypeCode needs
			// no application ORB.
			__typeCode = org.omg.CORBA.ORB.init ().create_interface_tc (no.zenlara.idl.orb.storageservice.db_sequential_readHelper.id (), "db_sequential_read");
		}
		return __typeCode;
	}

	public static String id ()
	{
		return _id;
	}

	public static no.zenlara.idl.orb.storageservice.db_sequential_read read (org.omg.CORBA.portable.InputStream istream)
	{
		// Asks the stream to build a _db_sequential_readStub for the reference, then narrows it.
		return narrow (istream.read_Object (_db_sequential_readStub.class));
	}

	public static void write (org.omg.CORBA.portable.OutputStream ostream, no.zenlara.idl.orb.storageservice.db_sequential_read value)
	{
		ostream.write_Object ((org.omg.CORBA.Object) value);
	}

	public static no.zenlara.idl.orb.storageservice.db_sequential_read narrow (org.omg.CORBA.Object obj)
	{
		// null maps to null and a local implementation is returned as is; otherwise _is_a checks
		// the type, possibly remotely, raising BAD_PARAM on a mismatch, and on a match the
		// delegate moves into a new stub.
		if (obj == null)
			return null;
		else if (obj instanceof no.zenlara.idl.orb.storageservice.db_sequential_read)
			return (no.zenlara.idl.orb.storageservice.db_sequential_read)obj;
		else if (!obj._is_a (id ()))
			throw new org.omg.CORBA.BAD_PARAM ();
		else {
			org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate ();
			no.zenlara.idl.orb.storageservice._db_sequential_readStub stub = new no.zenlara.idl.orb.storageservice._db_sequential_readStub ();
			stub._set_delegate(delegate);
			return stub;
		}
	}
}
