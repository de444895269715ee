/*
 * Dispatches CORBA requests for the configuration interface to the abstract operations that a
 * concrete servant implements. The ORB calls _invoke with an operation name. The static _methods
 * table turns that name into a case number. The matching case reads the arguments from the request
 * stream, calls the operation and creates an empty reply. _this returns the servant's object
 * reference, narrowed to configuration through configurationHelper.
 */
package no.zenlara.idl.orb.statusservice;

public abstract class configurationPOA
	extends org.omg.PortableServer.Servant
	implements configurationOperations,
		org.omg.CORBA.portable.InvokeHandler
{

	public no.zenlara.idl.orb.statusservice.configuration _this()
	{
		return
			no.zenlara.idl.orb.statusservice.configurationHelper.narrow(
				super._this_object()
			);
	}

	public no.zenlara.idl.orb.statusservice.configuration _this(
		org.omg.CORBA.ORB orb
	)
	{
		return
			no.zenlara.idl.orb.statusservice.configurationHelper.narrow(
				super._this_object(orb)
			);
	}

	/**
	 * Maps each operation name to its case number in _invoke. A new operation needs both an entry
	 * here and a case with the same number.
	 */
	private	static java.util.Hashtable _methods =
		new java.util.Hashtable();
	static
	{
		_methods.put("set_configuration",
			new java.lang.Integer(0));
		_methods.put("status_change",
			new java.lang.Integer(1));
		_methods.put("shutdown",
			new java.lang.Integer(2));
		_methods.put("set_index_engine_config",
			new java.lang.Integer(3));
		_methods.put("index_engine_status_change",
			new java.lang.Integer(4));
	}

	public org.omg.CORBA.portable.OutputStream _invoke(
		String method,
		org.omg.CORBA.portable.InputStream in,
		org.omg.CORBA.portable.ResponseHandler rh
	)
	{
		org.omg.CORBA.portable.OutputStream out = null;
		java.lang.Integer m = (java.lang.Integer)(_methods.get(method));
		// An operation name that is not in the table gets null from the lookup and is rejected
		// before the switch.
		if (m == null)
		{
throw new org.omg.CORBA.BAD_OPERATION(0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
		}

		switch (m.intValue())
		{
			case 0: // set_configuration
			{
				// Arguments must be read in the order the caller wrote them: here sscount first,
				// then ftlevel, each as a 32-bit long.
				int sscount = in.read_long();
				int ftlevel = in.read_long();
				set_configuration(sscount, ftlevel);
				
				// None of these operations returns a value, so the reply has no body. It is
				// created only after the call returns, so an exception from the operation
				// propagates out of _invoke instead.
				out = rh.createReply();
			}
			break;

			case 1: // status_change
			{
				int id = in.read_long();
				boolean up = in.read_boolean();
				status_change(id, up);
				
				out = rh.createReply();
			}
			break;

			case 2: // shutdown
			{
				shutdown();
				
				out = rh.createReply();
			}
			break;

			case 3: // set_index_engine_config
			{
				int index_column_count = in.read_long();
				set_index_engine_config(index_column_count);
				
				out = rh.createReply();
			}
			break;

			case 4: // index_engine_status_change
			{
				int rts_column = in.read_long();
				boolean up = in.read_boolean();
				index_engine_status_change(rts_column, up);
				
				out = rh.createReply();
			}
			break;

			default:
// Reached only if _methods holds a number that has no case here.
throw new org.omg.CORBA.BAD_OPERATION(0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
		}

		return out;
	}

	// Type-specific CORBA::Object operations
	private static String[] __ids = {
		"IDL:interfaces/statusservice/configuration:1.1"};

	public String[] _all_interfaces(
		org.omg.PortableServer.POA poa,
		byte[] objectId
	)
	{
		// A clone is returned so callers cannot change the shared id array.
		return (String[])__ids.clone();
	}
}
