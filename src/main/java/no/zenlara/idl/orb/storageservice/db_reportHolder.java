/*
 * Carrier for out and inout db_report parameters; _read, _write and _type delegate to
 * db_reportHelper, with value null by default.
 */
package no.zenlara.idl.orb.storageservice;

public final class db_reportHolder
	implements org.omg.CORBA.portable.Streamable
{
	public db_report value = null;

	public db_reportHolder()
	{
	}

	public db_reportHolder(db_report initial)
	{
		value = initial;
	}

	public void _read(org.omg.CORBA.portable.InputStream i)
	{
		value = db_reportHelper.read(i);
	}

	public void _write(org.omg.CORBA.portable.OutputStream o)
	{
		db_reportHelper.write(o, value);
	}

	public org.omg.CORBA.TypeCode _type()
	{
		return db_reportHelper.type();
	}

}
