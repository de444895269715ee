/*
 * Marshals session_factory object references to and from CORBA streams and Any values, and caches
 * the interface TypeCode. read takes a reference off the stream and passes it to narrow. narrow
 * returns null for null, casts a local session_factory directly, wraps any other object that
 * confirms the repository id in a _session_factoryStub, and throws BAD_PARAM otherwise.
 */
package no.zenlara.idl.orb.indexing;

/**
*	Generated from IDL interface "session_factory"
*/

public abstract class session_factoryHelper
{

	/**
	 * Used both for the TypeCode and for the _is_a check in narrow; it equals the id that
	 * session_factoryPOA advertises in _all_interfaces.
	 */
	private static String  _id  =	"IDL:interfaces/indexing/session_factory:1.1";

	private static org.omg.CORBA.TypeCode __typeCode = null;


	public static void insert (final org.omg.CORBA.Any any, final no.zenlara.idl.orb.indexing.session_factory s)
	{
		final org.omg.CORBA.portable.OutputStream out = any.create_output_stream ();
		// The Any's type is set before the value is written so that it describes the content;
		// read_value then loads the marshalled reference back under the same TypeCode.
		any.type (type ());
		write (out, s);
		any.read_value(out.create_input_stream(), type());
	}

	public static no.zenlara.idl.orb.indexing.session_factory extract (final org.omg.CORBA.Any any)
	{
		return read (any.create_input_stream ());
	}

	/**
	 * Synchronized so the null check and the assignment of __typeCode run once, even when several
	 * threads make the first call together.
	 */
	synchronized public static org.omg.CORBA.TypeCode type ()
	{
		if (__typeCode == null)
		{
			__typeCode = org.omg.CORBA.ORB.init(). create_interface_tc(id(), "session_factory");
		}
		return __typeCode;
	}

	public static String id()
	{
		return _id;
	}

	public static no.zenlara.idl.orb.indexing.session_factory read (final org.omg.CORBA.portable.InputStream istream)
	{
		return narrow(istream.read_Object(_session_factoryStub.class));
	}

	public static void write (final org.omg.CORBA.portable.OutputStream ostream, final no.zenlara.idl.orb.indexing.session_factory value)
	{
		ostream.write_Object(value);
	}

	public static no.zenlara.idl.orb.indexing.session_factory narrow(final org.omg.CORBA.Object obj)
	{
		if (obj == null)
			return null;
		else if (obj instanceof no.zenlara.idl.orb.indexing.session_factory)
			return (no.zenlara.idl.orb.indexing.session_factory)obj;
		else if (obj._is_a(id()))
		{
			// The new stub takes over the existing reference's delegate, so calls on it use the
			// same binding as obj.
			final org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate();
			final _session_factoryStub stub = new _session_factoryStub();
			stub._set_delegate(delegate);
			return stub;
		}
		else
			throw new org.omg.CORBA.BAD_PARAM();
	}

}
