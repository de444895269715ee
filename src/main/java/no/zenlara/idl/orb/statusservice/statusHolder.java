/*
 * Wraps a status reference in a mutable Streamable for out or inout parameters, with reading,
 * writing and its type code delegated to statusHelper.
 */
package no.zenlara.idl.orb.statusservice;

public final class statusHolder
	implements org.omg.CORBA.portable.Streamable
{
	public no.zenlara.idl.orb.statusservice.status value = null;

	public statusHolder()
	{
	}

	public statusHolder(no.zenlara.idl.orb.statusservice.status initialValue)
	{
		value = initialValue;
	}

	public void _read(org.omg.CORBA.portable.InputStream i)
	{
		value = no.zenlara.idl.orb.statusservice.statusHelper.read(i);
	}

	public void _write(org.omg.CORBA.portable.OutputStream o)
	{
		no.zenlara.idl.orb.statusservice.statusHelper.write(o, value);
	}

	public org.omg.CORBA.TypeCode _type()
	{
		return no.zenlara.idl.orb.statusservice.statusHelper.type();
	}
}
