/*
 * Holder for passing a cache_manager as an out or inout argument. Reading, writing and the type
 * code all go through cache_managerHelper.
 */
package no.zenlara.idl.orb.storageservice;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class cache_managerHolder implements Streamable {

	/**
	 * Stays null until it is set or filled by _read.
	 */
	public cache_manager value = null;

	public cache_managerHolder () {
	} // cache_managerHolder ()

	public cache_managerHolder (final cache_manager initialValue) {
		value = initialValue;
	} // cache_managerHolder ()

	public void _read (final InputStream input) {
		value = cache_managerHelper.read (input);
	} // _read ()

	public void _write (final OutputStream output) {
		cache_managerHelper.write (output, value);
	} // _write ()

	public TypeCode _type () {
		return cache_managerHelper.type ();
	} // _type ()

} // class cache_managerHolder
