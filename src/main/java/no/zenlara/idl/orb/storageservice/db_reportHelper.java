/*
 * Marshals db_report references: write and read carry them on CORBA streams, insert and extract
 * wrap them in an Any, and narrow types a plain CORBA object, creating a _db_reportStub if needed.
 * type builds one TypeCode for the _id repository id on first use.
 */
package no.zenlara.idl.orb.storageservice;

import org.omg.CORBA.ORB;

public abstract class db_reportHelper
{
	private static String _id = "IDL:interfaces/storageservice/db_report:1.1";

	public static void insert(org.omg.CORBA.Any any, db_report that)
	{
		org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
		any.type(type());
		write(out, that);
		any.read_value(out.create_input_stream(), type());
	}

	public static db_report extract(org.omg.CORBA.Any any)
	{
		return read(any.create_input_stream());
	}

	private static org.omg.CORBA.TypeCode __typeCode = null;

	/**
	 * Synchronized so concurrent first callers end up sharing one TypeCode.
	 */
	synchronized public static org.omg.CORBA.TypeCode type()
	{
		if (__typeCode == null)
		{
		    __typeCode = ORB.init().create_interface_tc(
		    	db_reportHelper.id(), "db_report");
		}
		return __typeCode;
	}

	public static String id()
	{
		return _id;
	}

	public static db_report read(org.omg.CORBA.portable.InputStream istream)
	{
		return narrow(istream.read_Object(
			_db_reportStub.class));
	}

	public static void write(org.omg.CORBA.portable.OutputStream ostream, db_report value)
	{
		ostream.write_Object(value);
	}

	public static db_report narrow(org.omg.CORBA.Object obj)
	{
		db_report result = null;
		if (obj == null)
			return null;
		// A local implementation returns directly; anything else must pass _is_a, or BAD_PARAM is
		// thrown, and is then wrapped in a new stub sharing its delegate.
		if (obj instanceof db_report)
		{
			return(db_report) obj;
		}
		else if (!obj._is_a(id()))
			throw new org.omg.CORBA.BAD_PARAM();
		else
		{
			org.omg.CORBA.portable.Delegate delegate =
				((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate();
			_db_reportStub stub = new _db_reportStub();
			((org.omg.CORBA.portable.ObjectImpl)stub)._set_delegate(delegate);
			result = stub;
		}
		return result;
	}

}
