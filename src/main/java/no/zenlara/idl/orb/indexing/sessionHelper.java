/*
 * Converts session object references to and from CORBA streams and Any values, and caches the
 * interface TypeCode. read takes a reference off the stream and passes it to narrow. narrow
 * returns null for null, returns a local session as is, wraps any other object that confirms the
 * repository id in a _sessionStub, and throws BAD_PARAM otherwise. insert and extract are built on
 * write and read.
 */
package no.zenlara.idl.orb.indexing;

/**
*	Generated from IDL interface "session"
*/

public abstract class sessionHelper
{

	private static String  _id  =	"IDL:interfaces/indexing/session:1.2";

	/**
	 * Filled lazily by the synchronized type(), so concurrent first callers all get one instance.
	 */
	private static org.omg.CORBA.TypeCode __typeCode = null;


	public static void insert (final org.omg.CORBA.Any any, final no.zenlara.idl.orb.indexing.session s)
	{
		final org.omg.CORBA.portable.OutputStream out = any.create_output_stream ();
		any.type (type ());
		write (out, s);
		// The written bytes are read back into the Any together with the TypeCode, which is what
		// lets extract re-read the reference later from create_input_stream.
		any.read_value(out.create_input_stream(), type());
	}

	public static no.zenlara.idl.orb.indexing.session extract (final org.omg.CORBA.Any any)
	{
		return read (any.create_input_stream ());
	}

	synchronized public static org.omg.CORBA.TypeCode type ()
	{
		if (__typeCode == null)
		{
			// ORB.init() with no arguments returns the singleton ORB, which serves here only as a
			// TypeCode factory.
			__typeCode = org.omg.CORBA.ORB.init(). create_interface_tc(id(), "session");
		}
		return __typeCode;
	}

	public static String id()
	{
		return _id;
	}

	public static no.zenlara.idl.orb.indexing.session read (final org.omg.CORBA.portable.InputStream istream)
	{
		return narrow(istream.read_Object(_sessionStub.class));
	}

	public static void write (final org.omg.CORBA.portable.OutputStream ostream, final no.zenlara.idl.orb.indexing.session value)
	{
		ostream.write_Object(value);
	}

	public static no.zenlara.idl.orb.indexing.session narrow(final org.omg.CORBA.Object obj)
	{
		if (obj == null)
			return null;
		else if (obj instanceof no.zenlara.idl.orb.indexing.session)
			return (no.zenlara.idl.orb.indexing.session)obj;
		else if (obj._is_a(id()))
		{
			// The object has confirmed the session repository id, so its delegate is moved onto a
			// fresh stub and calls then go through typed session methods over the same binding.
			final org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate();
			final _sessionStub stub = new _sessionStub();
			stub._set_delegate(delegate);
			return stub;
		}
		else
			throw new org.omg.CORBA.BAD_PARAM();
	}

}
