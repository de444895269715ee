/*
 * Wraps a currently_known_batch_id in a mutable Streamable for out or inout use, with reading,
 * writing and the type code all delegated to currently_known_batch_idHelper.
 */
package no.zenlara.idl.orb.statusservice;

public final class currently_known_batch_idHolder
	implements org.omg.CORBA.portable.Streamable
{
	public no.zenlara.idl.orb.statusservice.currently_known_batch_id value = null;

	public currently_known_batch_idHolder()
	{
	}

	public currently_known_batch_idHolder(no.zenlara.idl.orb.statusservice.currently_known_batch_id initialValue)
	{
		value = initialValue;
	}

	public void _read(org.omg.CORBA.portable.InputStream i)
	{
		// Replaces any current value with the exception read from the stream, discarding the
		// earlier one.
		value = no.zenlara.idl.orb.statusservice.currently_known_batch_idHelper.read(i);
	}

	public void _write(org.omg.CORBA.portable.OutputStream o)
	{
		no.zenlara.idl.orb.statusservice.currently_known_batch_idHelper.write(o, value);
	}

	public org.omg.CORBA.TypeCode _type()
	{
		return no.zenlara.idl.orb.statusservice.currently_known_batch_idHelper.type();
	}
}
