/*
 * Marshals db_random_read references: write and read move them on CORBA streams, insert and
 * extract wrap them in an Any, and narrow converts a plain CORBA object into a typed reference,
 * building a _db_random_readStub if required. type lazily creates one TypeCode for the repository
 * id in _id.
 */
package no.zenlara.idl.orb.storageservice;

import org.omg.CORBA.ORB;

public abstract class db_random_readHelper
{
	private static String _id = "IDL:interfaces/storageservice/db_random_read:1.1";

	public static void insert(org.omg.CORBA.Any any, db_random_read that)
	{
		org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
		any.type(type());
		write(out, that);
		any.read_value(out.create_input_stream(), type());
	}

	public static db_random_read extract(org.omg.CORBA.Any any)
	{
		return read(any.create_input_stream());
	}

	private static org.omg.CORBA.TypeCode __typeCode = null;

	/**
	 * Synchronized so that concurrent first calls store a single TypeCode.
	 */
	synchronized public static org.omg.CORBA.TypeCode type()
	{
		if (__typeCode == null)
		{
		    __typeCode = ORB.init().create_interface_tc(
		    	db_random_readHelper.id(), "db_random_read");
		}
		return __typeCode;
	}

	public static String id()
	{
		return _id;
	}

	public static db_random_read read(org.omg.CORBA.portable.InputStream istream)
	{
		return narrow(istream.read_Object(
			_db_random_readStub.class));
	}

	public static void write(org.omg.CORBA.portable.OutputStream ostream, db_random_read value)
	{
		ostream.write_Object(value);
	}

	public static db_random_read narrow(org.omg.CORBA.Object obj)
	{
		db_random_read result = null;
		if (obj == null)
			return null;
		// Objects already implementing the interface return directly; others must pass the remote
		// _is_a check, or BAD_PARAM is thrown, and then get a new stub sharing their delegate.
		if (obj instanceof db_random_read)
		{
			return(db_random_read) obj;
		}
		else if (!obj._is_a(id()))
			throw new org.omg.CORBA.BAD_PARAM();
		else
		{
			org.omg.CORBA.portable.Delegate delegate =
				((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate();
			_db_random_readStub stub = new _db_random_readStub();
			((org.omg.CORBA.portable.ObjectImpl)stub)._set_delegate(delegate);
			result = stub;
		}
		return result;
	}

}
