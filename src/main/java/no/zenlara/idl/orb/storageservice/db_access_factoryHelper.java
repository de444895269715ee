/*
 * Marshals db_access_factory references: write and read move them on CORBA streams, insert and
 * extract wrap them in an Any, and narrow turns a plain CORBA object into a typed reference,
 * building a _db_access_factoryStub when needed. type lazily builds one TypeCode for the
 * repository id held in _id.
 */
package no.zenlara.idl.orb.storageservice;

import org.omg.CORBA.ORB;

public abstract class db_access_factoryHelper
{
	private static String _id = "IDL:interfaces/storageservice/db_access_factory:1.1";
	public static void insert(org.omg.CORBA.Any any,
		db_access_factory that)
	{
		org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
		any.type(type());
		write(out, that);
		any.read_value(out.create_input_stream(), type());
	}

	public static db_access_factory extract(org.omg.CORBA.Any any)
	{
		return read(any.create_input_stream());
	}

	private static org.omg.CORBA.TypeCode __typeCode = null;

	/**
	 * Synchronized so that concurrent first callers build and store only one TypeCode.
	 */
	synchronized public static org.omg.CORBA.TypeCode type()
	{
		if (__typeCode == null)
		{
		    __typeCode = ORB.init().create_interface_tc(
		    	db_access_factoryHelper.id(), "db_access_factory");
		}
		return __typeCode;
	}

	public static String id()
	{
		return _id;
	}

	public static db_access_factory read(org.omg.CORBA.portable.InputStream istream)
	{
		return narrow(istream.read_Object(
			_db_access_factoryStub.class));
	}

	public static void write(org.omg.CORBA.portable.OutputStream ostream,
		db_access_factory value)
	{
		ostream.write_Object(value);
	}

	public static db_access_factory narrow(org.omg.CORBA.Object obj)
	{
		db_access_factory result = null;
		if (obj == null)
			return null;
		// An object that already implements the interface is returned as is; otherwise _is_a
		// checks the repository id, BAD_PARAM rejects a mismatch, and a match gets a new stub
		// sharing the object's delegate.
		if (obj instanceof db_access_factory)
		{
			return(db_access_factory) obj;
		}
		else if (!obj._is_a(id()))
			throw new org.omg.CORBA.BAD_PARAM();
		else
		{
			org.omg.CORBA.portable.Delegate delegate =
				((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate();
			_db_access_factoryStub stub = new _db_access_factoryStub();
			((org.omg.CORBA.portable.ObjectImpl)stub)._set_delegate(delegate);
			result = stub;
		}
		return result;
	}

}
