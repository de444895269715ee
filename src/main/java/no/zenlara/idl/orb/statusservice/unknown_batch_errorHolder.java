/*
 * Wraps an unknown_batch_error in a mutable Streamable for out or inout use, with reading, writing
 * and the type code all delegated to unknown_batch_errorHelper.
 */
package no.zenlara.idl.orb.statusservice;

public final class unknown_batch_errorHolder
	implements org.omg.CORBA.portable.Streamable
{
	public no.zenlara.idl.orb.statusservice.unknown_batch_error value = null;

	public unknown_batch_errorHolder()
	{
	}

	public unknown_batch_errorHolder(no.zenlara.idl.orb.statusservice.unknown_batch_error initialValue)
	{
		value = initialValue;
	}

	public void _read(org.omg.CORBA.portable.InputStream i)
	{
		// Replaces any current value with the exception read from the stream.
		value = no.zenlara.idl.orb.statusservice.unknown_batch_errorHelper.read(i);
	}

	public void _write(org.omg.CORBA.portable.OutputStream o)
	{
		no.zenlara.idl.orb.statusservice.unknown_batch_errorHelper.write(o, value);
	}

	public org.omg.CORBA.TypeCode _type()
	{
		return no.zenlara.idl.orb.statusservice.unknown_batch_errorHelper.type();
	}
}
