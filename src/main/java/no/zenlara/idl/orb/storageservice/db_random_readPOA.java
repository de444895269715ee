/*
 * Server-side dispatcher for db_random_read: _invoke maps the operation name through the static
 * _methods table to a case, unmarshals either a key string or a key list read by db_keylistHelper,
 * calls the servant's abstract operation and writes the result. Byte-array results go out through
 * cheetahHelper and the has_key result as a boolean. key_not_found and internal_error from get and
 * get_list become exception replies.
 */
package no.zenlara.idl.orb.storageservice;

import cht.storageservicePackage.cheetahHelper;
import cht.storageservicePackage.db_keylistHelper;

import java.util.Hashtable;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

public abstract class db_random_readPOA
    extends Servant
    implements db_random_readOperations, InvokeHandler
{

    static private Hashtable _methods = new Hashtable();
    static
    {
        _methods.put("get", new Integer(0));
        _methods.put("get_list", new Integer(1));
        _methods.put("has_key", new Integer(2));
        _methods.put("has_keylist", new Integer(3));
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
				String key = _input.read_string();
				byte[] _result = null;
				_result = get(key);
				_out = handler.createReply();
				cheetahHelper.write(_out, _result);
			} catch (key_not_found ex) {
				_out = handler.createExceptionReply();
				key_not_foundHelper.write(_out, ex);
			} catch (internal_error ex) {
				_out = handler.createExceptionReply();
				internal_errorHelper.write(_out, ex);
			}
			break;
		}
		case 1:
		{
			try {
				// Key lists are read through db_keylistHelper, not as plain strings, so the client
				// must encode them with the matching helper.
				byte[] keys = db_keylistHelper.read(_input);
				byte[] _result = null;
				_result = get_list(keys);
				_out = handler.createReply();
				cheetahHelper.write(_out, _result);
			} catch (key_not_found ex) {
				_out = handler.createExceptionReply();
				key_not_foundHelper.write(_out, ex);
			} catch (internal_error ex) {
				_out = handler.createExceptionReply();
				internal_errorHelper.write(_out, ex);
			}
			break;
		}
		case 2:
		{
			// has_key declares no user exception, so there is no try block; any runtime exception
			// passes up to the ORB.
			String key = _input.read_string();
			boolean _result = false;
			_result = has_key(key);
			_out = handler.createReply();
			_out.write_boolean(_result);
			break;
		}
		case 3:
		{
			// Same key-list decoding as get_list, but the answer is a byte array written by
			// cheetahHelper rather than a single boolean.
			byte[] keys = db_keylistHelper.read(_input);
			byte[] _result = null;
			_result = has_keylist(keys);
			_out = handler.createReply();
			cheetahHelper.write(_out, _result);
			break;
		}
		default:
			throw new BAD_OPERATION(0, CompletionStatus.COMPLETED_MAYBE);
		}
		return _out;
	}

    static private String[] __ids =
        {
            "IDL:interfaces/storageservice/db_random_read:1.1"
        };


	public String[] _all_interfaces(POA poa, byte[] objectId)
	{
		// Copy keeps the static id array unchanged.
		return (String[])__ids.clone();
	}

	public db_random_read _this()
	{
		return db_random_readHelper.narrow(
			super._this_object());
	}

	public db_random_read _this(ORB orb)
	{
		return db_random_readHelper.narrow(
			super._this_object(orb));
	}

}
