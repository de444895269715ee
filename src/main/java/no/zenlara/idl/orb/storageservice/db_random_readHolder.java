/*
 * Carrier for out and inout db_random_read parameters; all three Streamable methods delegate to
 * db_random_readHelper, and value starts as null.
 */
package no.zenlara.idl.orb.storageservice;

public final class db_random_readHolder
	implements org.omg.CORBA.portable.Streamable
{
	public db_random_read value = null;

	public db_random_readHolder()
	{
	}

	public db_random_readHolder(db_random_read initial)
	{
		value = initial;
	}

	public void _read(org.omg.CORBA.portable.InputStream i)
	{
		value = db_random_readHelper.read(i);
	}

	public void _write(org.omg.CORBA.portable.OutputStream o)
	{
		db_random_readHelper.write(o, value);
	}

	public org.omg.CORBA.TypeCode _type()
	{
		return db_random_readHelper.type();
	}

}
