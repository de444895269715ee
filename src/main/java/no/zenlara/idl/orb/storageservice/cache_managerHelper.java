/*
 * Marshals cache_manager references. read and write pass them through CORBA streams, and insert
 * and extract wrap them in an Any. narrow turns a generic reference into a typed stub, checking
 * the repository id when the object is not already a cache_manager.
 */
package no.zenlara.idl.orb.storageservice;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.Delegate;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

public abstract class cache_managerHelper {
	public static void insert (final Any a, final cache_manager that) {
		org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
		// The Any's type is set before the value is written back, so extract can later read it as
		// this interface.
		a.type (type ());
		write (out, that);
		a.read_value (out.create_input_stream (), type ());
	} // insert ()

	public static cache_manager extract (final Any a) {
		return read (a.create_input_stream ());
	} // extract ()

	/**
	 * Built lazily under the class lock, so every caller receives the same TypeCode instance.
	 */
	private static TypeCode __typeCode = null;
	private static String _id = "IDL:interfaces/storageservice/cache_manager:1.1";
	public static synchronized TypeCode type () {
		if (__typeCode == null) {
			__typeCode = ORB.init ().create_interface_tc (id (), "cache_manager");
		}
		return __typeCode;
	} // type ()

	public static String id () {
		return _id;
	} // id ()

	static Class cache_managerStubClass;
	public static cache_manager read (final InputStream istream) {
		// The stub class is looked up by name on first use and then reused from the static field.
		return narrow (istream.read_Object (cache_managerStubClass == null ? (cache_managerStubClass = loadClass ("no.zenlara.idl.orb.storageservice._cache_managerStub")) : cache_managerStubClass));
	} // read ()

	public static void write (final OutputStream ostream, final cache_manager value) {
		ostream.write_Object (value);
	} // write ()

	public static cache_manager narrow (final org.omg.CORBA.Object obj) {
		if ( obj == null ) {
			return null;
		} else if ( obj instanceof cache_manager ) {
				return (cache_manager)obj;
		}
		// A reference that does not support this repository id raises BAD_PARAM instead of
		// yielding a stub.
		if ( !obj._is_a (id ()) ) {
			throw new BAD_PARAM ();
		}
		Delegate delegate = ((ObjectImpl)obj)._get_delegate ();
		_cache_managerStub stub = new _cache_managerStub ();
		((ObjectImpl) stub)._set_delegate (delegate);
		return (cache_manager) stub;
	} // narrow ()

	static Class loadClass (final String className) {
		try {
			return Class.forName (className);
		} catch (ClassNotFoundException e) {
			// A missing stub class becomes an error instead of a checked exception, so read does
			// not have to declare it.
			throw new NoClassDefFoundError (e.getMessage ());
		} // catch
	} // loadClass ()

} // class cache_managerHelper
