/*
 * Holds one table_exists_error for CORBA out or inout passing; reading, writing and the type code
 * all go through table_exists_errorHelper.
 */
package no.zenlara.idl.orb.storageservice;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class table_exists_errorHolder implements Streamable
{
	public table_exists_error value = null;

	public table_exists_errorHolder()
	{
	}

	public table_exists_errorHolder(table_exists_error initialValue)
	{
		value = initialValue;
	}

	public void _read(InputStream i)
	{
		value = table_exists_errorHelper.read(i);
	}

	public void _write(OutputStream o)
	{
		// Writes value as it stands, which is null until it is set or read.
		table_exists_errorHelper.write(o, value);
	}

	public TypeCode _type()
	{
		return table_exists_errorHelper.type();
	}
}
