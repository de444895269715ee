/*
 * Server-side dispatcher for the cache_manager interface: a servant extends this class and
 * supplies the four table operations, and the ORB calls _invoke with the operation name and
 * request stream. _invoke looks the name up in the shared static _methods table, unmarshals the
 * arguments, calls the abstract operation and writes either a normal reply or an exception reply.
 */
package no.zenlara.idl.orb.storageservice;

import java.util.Hashtable;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

public abstract class cache_managerPOA
    extends Servant
    implements cache_managerOperations, InvokeHandler
{

    /**
     * Maps each operation name to its case index below; it is filled once at class load and only
     * read afterwards.
     */
    static private Hashtable _methods = new Hashtable();
    static
    {
        _methods.put("create_table", new Integer(0));
        _methods.put("remove_table", new Integer(1));
        _methods.put("has_table", new Integer(2));
        _methods.put("access_factory", new Integer(3));
    }

    public OutputStream _invoke(String method,
		org.omg.CORBA.portable.InputStream _input,
		ResponseHandler handler)
	{
		OutputStream _out = null;
		Integer value = (Integer) _methods.get(method);
		// A name not in the table is rejected with BAD_OPERATION before any argument is read.
		if (null == value)
			throw new BAD_OPERATION(0, CompletionStatus.COMPLETED_MAYBE);
		switch (value.intValue())
		{
		case 0:
		{
			try {
				String table = _input.read_string();
				create_table(table);
				// The reply is created only after create_table returns, so a thrown declared
				// exception gets an exception reply instead; other runtime exceptions pass up to
				// the ORB.
				_out = handler.createReply();
			} catch (table_exists_error ex) {
				_out = handler.createExceptionReply();
				table_exists_errorHelper.write(_out, ex);
			} catch (internal_error ex) {
				_out = handler.createExceptionReply();
				internal_errorHelper.write(_out, ex);
			}
			break;
		}
		case 1:
		{
			try {
				String table = _input.read_string();
				remove_table(table);
				_out = handler.createReply();
			} catch (unknown_table_error ex) {
				_out = handler.createExceptionReply();
				unknown_table_errorHelper.write(_out, ex);
			}
			break;
		}
		case 2:
		{
			String table = _input.read_string();
			boolean _result = false;
			_result = has_table(table);
			_out = handler.createReply();
			// has_table declares no user exception, so its boolean follows the reply header with
			// no try block.
			_out.write_boolean(_result);
			break;
		}
		case 3:
		{
			db_access_factory _result = null;
			_result = access_factory();
			_out = handler.createReply();
			db_access_factoryHelper.write(_out, _result);
			break;
		}
		default:
			throw new BAD_OPERATION(0, CompletionStatus.COMPLETED_MAYBE);
		}
		return _out;
	}

    static private String[] __ids =
        {
            "IDL:interfaces/storageservice/cache_manager:1.1"
        };


	public String[] _all_interfaces(POA poa, byte[] objectId)
	{
		// Returns a copy so callers cannot change the shared id array.
		return (String[])__ids.clone();
	}

	public cache_manager _this()
	{
		return cache_managerHelper.narrow(
			super._this_object());
	}

	public cache_manager _this(ORB orb)
	{
		return cache_managerHelper.narrow(
			super._this_object(orb));
	}

}
