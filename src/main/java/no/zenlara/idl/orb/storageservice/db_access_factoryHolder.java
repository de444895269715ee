/*
 * Carrier for out and inout db_access_factory parameters; _read, _write and _type all delegate to
 * db_access_factoryHelper, and value starts as null.
 */
package no.zenlara.idl.orb.storageservice;

public final class db_access_factoryHolder
	implements org.omg.CORBA.portable.Streamable
{
	public db_access_factory value = null;

	public db_access_factoryHolder()
	{
	}

	public db_access_factoryHolder(db_access_factory initial)
	{
		value = initial;
	}

	public void _read(org.omg.CORBA.portable.InputStream i)
	{
		value = db_access_factoryHelper.read(i);
	}

	public void _write(org.omg.CORBA.portable.OutputStream o)
	{
		db_access_factoryHelper.write(o, value);
	}

	public org.omg.CORBA.TypeCode _type()
	{
		return db_access_factoryHelper.type();
	}

}
