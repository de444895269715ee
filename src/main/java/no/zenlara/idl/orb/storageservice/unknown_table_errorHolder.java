/*
 * Holds one unknown_table_error for CORBA out or inout passing; reading, writing and the type code
 * all go through unknown_table_errorHelper.
 */
package no.zenlara.idl.orb.storageservice;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class unknown_table_errorHolder implements Streamable
{
	public unknown_table_error value = null;

	public unknown_table_errorHolder()
	{
	}

	public unknown_table_errorHolder(unknown_table_error initialValue)
	{
		value = initialValue;
	}

	public void _read(InputStream i)
	{
		value = unknown_table_errorHelper.read(i);
	}

	public void _write(OutputStream o)
	{
		// Writes value as it stands, which is null until it is set or read.
		unknown_table_errorHelper.write(o, value);
	}

	public TypeCode _type()
	{
		return unknown_table_errorHelper.type();
	}
}
