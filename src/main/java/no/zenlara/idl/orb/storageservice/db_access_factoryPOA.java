/*
 * Server-side dispatcher for db_access_factory: the ORB calls _invoke with an operation name,
 * which the static _methods table maps to a case index. Each case reads the table name, calls the
 * abstract operation the servant implements and marshals the returned object reference with its
 * own helper; unknown_table_error becomes an exception reply. _this narrows the servant's
 * reference through db_access_factoryHelper.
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

public abstract class db_access_factoryPOA
    extends Servant
    implements db_access_factoryOperations, InvokeHandler
{

    /**
     * Keys must match the operation names on the wire exactly; a lookup miss ends in
     * BAD_OPERATION.
     */
    static private Hashtable _methods = new Hashtable();
    static
    {
        _methods.put("get_random_read", new Integer(0));
        _methods.put("get_sequential_read", new Integer(1));
        _methods.put("get_write", new Integer(2));
        _methods.put("get_report", new Integer(3));
    }

    public OutputStream _invoke(String method,
		org.omg.CORBA.portable.InputStream _input,
		ResponseHandler handler)
	{
		OutputStream _out = null;
		Integer value = (Integer) _methods.get(method);
		if (null == value)
			throw new BAD_OPERATION(0, CompletionStatus.COMPLETED_MAYBE);
		switch (value.intValue())
		{
		case 0:
		{
			try {
				String table = _input.read_string();
				db_random_read _result = null;
				_result = get_random_read(table);
				// Created only after get_random_read returns, so when it throws, no normal reply
				// is started and the catch builds an exception reply instead.
				_out = handler.createReply();
				db_random_readHelper.write(_out, _result);
			} catch (unknown_table_error ex) {
				_out = handler.createExceptionReply();
				unknown_table_errorHelper.write(_out, ex);
			}
			break;
		}
		case 1:
		{
			try {
				String table = _input.read_string();
				db_sequential_read _result = null;
				_result = get_sequential_read(table);
				_out = handler.createReply();
				db_sequential_readHelper.write(_out, _result);
			} catch (unknown_table_error ex) {
				_out = handler.createExceptionReply();
				unknown_table_errorHelper.write(_out, ex);
			}
			break;
		}
		case 2:
		{
			try {
				String table = _input.read_string();
				db_write _result = null;
				_result = get_write(table);
				_out = handler.createReply();
				db_writeHelper.write(_out, _result);
			} catch (unknown_table_error ex) {
				_out = handler.createExceptionReply();
				unknown_table_errorHelper.write(_out, ex);
			}
			break;
		}
		case 3:
		{
			try {
				String table = _input.read_string();
				db_report _result = null;
				_result = get_report(table);
				_out = handler.createReply();
				db_reportHelper.write(_out, _result);
			} catch (unknown_table_error ex) {
				_out = handler.createExceptionReply();
				unknown_table_errorHelper.write(_out, ex);
			}
			break;
		}
		default:
			throw new BAD_OPERATION(0, CompletionStatus.COMPLETED_MAYBE);
		}
		return _out;
	}

    static private String[] __ids =
        {
            "IDL:interfaces/storageservice/db_access_factory:1.1"
        };


	public String[] _all_interfaces(POA poa, byte[] objectId)
	{
		// Returns a copy so callers cannot alter the shared id list.
		return (String[])__ids.clone();
	}

	public db_access_factory _this()
	{
		// _this_object asks the ORB for this servant's reference, and narrow types it as
		// db_access_factory.
		return db_access_factoryHelper.narrow(
			super._this_object());
	}

	public db_access_factory _this(ORB orb)
	{
		return db_access_factoryHelper.narrow(
			super._this_object(orb));
	}

}
