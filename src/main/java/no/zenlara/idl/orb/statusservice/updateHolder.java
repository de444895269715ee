/*
 * Wraps an update reference in a mutable Streamable for out or inout parameters, with reading,
 * writing and its type code delegated to updateHelper.
 */
package no.zenlara.idl.orb.statusservice;

public final class updateHolder
	implements org.omg.CORBA.portable.Streamable
{
	public no.zenlara.idl.orb.statusservice.update value = null;

	public updateHolder()
	{
	}

	public updateHolder(no.zenlara.idl.orb.statusservice.update initialValue)
	{
		value = initialValue;
	}

	public void _read(org.omg.CORBA.portable.InputStream i)
	{
		value = no.zenlara.idl.orb.statusservice.updateHelper.read(i);
	}

	public void _write(org.omg.CORBA.portable.OutputStream o)
	{
		no.zenlara.idl.orb.statusservice.updateHelper.write(o, value);
	}

	public org.omg.CORBA.TypeCode _type()
	{
		return no.zenlara.idl.orb.statusservice.updateHelper.type();
	}
}
