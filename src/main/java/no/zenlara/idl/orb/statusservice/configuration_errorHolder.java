/*
 * Wraps a configuration_error in a mutable Streamable for out or inout use, with reading, writing
 * and the type code all delegated to configuration_errorHelper.
 */
package no.zenlara.idl.orb.statusservice;

public final class configuration_errorHolder
	implements org.omg.CORBA.portable.Streamable
{
	public no.zenlara.idl.orb.statusservice.configuration_error value = null;

	public configuration_errorHolder()
	{
	}

	public configuration_errorHolder(no.zenlara.idl.orb.statusservice.configuration_error initialValue)
	{
		value = initialValue;
	}

	public void _read(org.omg.CORBA.portable.InputStream i)
	{
		// Replaces any current value with the exception read from the stream.
		value = no.zenlara.idl.orb.statusservice.configuration_errorHelper.read(i);
	}

	public void _write(org.omg.CORBA.portable.OutputStream o)
	{
		no.zenlara.idl.orb.statusservice.configuration_errorHelper.write(o, value);
	}

	public org.omg.CORBA.TypeCode _type()
	{
		return no.zenlara.idl.orb.statusservice.configuration_errorHelper.type();
	}
}
