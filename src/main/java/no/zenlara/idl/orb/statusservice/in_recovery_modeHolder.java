/*
 * Wraps an in_recovery_mode in a mutable Streamable for out or inout use, with reading, writing
 * and the type code all delegated to in_recovery_modeHelper.
 */
package no.zenlara.idl.orb.statusservice;

public final class in_recovery_modeHolder
	implements org.omg.CORBA.portable.Streamable
{
	public no.zenlara.idl.orb.statusservice.in_recovery_mode value = null;

	public in_recovery_modeHolder()
	{
	}

	public in_recovery_modeHolder(no.zenlara.idl.orb.statusservice.in_recovery_mode initialValue)
	{
		value = initialValue;
	}

	public void _read(org.omg.CORBA.portable.InputStream i)
	{
		// Replaces any current value with the exception read from the stream.
		value = no.zenlara.idl.orb.statusservice.in_recovery_modeHelper.read(i);
	}

	public void _write(org.omg.CORBA.portable.OutputStream o)
	{
		no.zenlara.idl.orb.statusservice.in_recovery_modeHelper.write(o, value);
	}

	public org.omg.CORBA.TypeCode _type()
	{
		return no.zenlara.idl.orb.statusservice.in_recovery_modeHelper.type();
	}
}
