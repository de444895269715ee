/*
 * Dispatches CORBA requests for the status interface to the abstract query operations of a
 * concrete servant. _invoke looks the operation name up in _methods, reads the arguments with
 * helpers chosen per type, and calls the operation. Byte-array results are written with
 * cheetahHelper. in_recovery_mode thrown by an operation is turned into a user-exception reply
 * instead of escaping. Every other exception propagates out of _invoke. _this narrows the
 * servant's object reference through statusHelper.
 */
package no.zenlara.idl.orb.statusservice;

public abstract class statusPOA
	extends org.omg.PortableServer.Servant
	implements statusOperations,
		org.omg.CORBA.portable.InvokeHandler
{

	public no.zenlara.idl.orb.statusservice.status _this()
	{
		return
			no.zenlara.idl.orb.statusservice.statusHelper.narrow(
				super._this_object()
			);
	}

	public no.zenlara.idl.orb.statusservice.status _this(
		org.omg.CORBA.ORB orb
	)
	{
		return
			no.zenlara.idl.orb.statusservice.statusHelper.narrow(
				super._this_object(orb)
			);
	}

	/**
	 * Maps operation names to case numbers in _invoke. Each entry here needs a case with the same
	 * number there.
	 */
	private	static java.util.Hashtable _methods =
		new java.util.Hashtable();
	static
	{
		_methods.put("get_batch_status",
			new java.lang.Integer(0));
		_methods.put("get_batch_info",
			new java.lang.Integer(1));
		_methods.put("get_document_status",
			new java.lang.Integer(2));
		_methods.put("get_document_status_batch",
			new java.lang.Integer(3));
		_methods.put("get_batch_list",
			new java.lang.Integer(4));
		_methods.put("get_collection_info",
			new java.lang.Integer(5));
		_methods.put("register_callback_listener",
			new java.lang.Integer(6));
	}

	public org.omg.CORBA.portable.OutputStream _invoke(
		String method,
		org.omg.CORBA.portable.InputStream in,
		org.omg.CORBA.portable.ResponseHandler rh
	)
	{
		org.omg.CORBA.portable.OutputStream out = null;
		java.lang.Integer m = (java.lang.Integer)(_methods.get(method));
		// An unknown operation name gets null from the lookup and is rejected before any argument
		// is read.
		if (m == null)
		{
throw new org.omg.CORBA.BAD_OPERATION(0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
		}

		switch (m.intValue())
		{
			case 0: // get_batch_status
			{
				// The try covers argument reading as well as the call, but only in_recovery_mode
				// is caught here.
				try
				{
					String batch_id = in.read_string();
					byte[] $result = null;
					$result = get_batch_status(batch_id);
					// The normal reply is created only after the operation returns. If
					// in_recovery_mode is thrown, no partial result is written and an exception
					// reply is sent instead.
					out = rh.createReply();
					// Every query result here is marshalled with cheetahHelper, so all replies
					// share its byte-array format.
					cht.documentmessagesPackage.cheetahHelper.write(out, $result);
				}
				catch(in_recovery_mode ex)
				{
					// createExceptionReply marks the reply as a user exception, and the
					// exception's fields are then written with in_recovery_modeHelper.
					out = rh.createExceptionReply();
					no.zenlara.idl.orb.statusservice.in_recovery_modeHelper.write(out, ex);
				}
			}
			break;

			case 1: // get_batch_info
			{
				try
				{
					String batch_id = in.read_string();
					byte[] $result = null;
					$result = get_batch_info(batch_id);
					out = rh.createReply();
					cht.documentmessagesPackage.cheetahHelper.write(out, $result);
				}
				catch(in_recovery_mode ex)
				{
					out = rh.createExceptionReply();
					no.zenlara.idl.orb.statusservice.in_recovery_modeHelper.write(out, ex);
				}
			}
			break;

			case 2: // get_document_status
			{
				try
				{
					// Document ids are read with document_idHelper, not as a plain string like
					// batch ids and collection names.
					byte[] doc_id = cht.documentmessagesPackage.document_idHelper.read(in);
					byte[] $result = null;
					$result = get_document_status(doc_id);
					out = rh.createReply();
					cht.documentmessagesPackage.cheetahHelper.write(out, $result);
				}
				catch(in_recovery_mode ex)
				{
					out = rh.createExceptionReply();
					no.zenlara.idl.orb.statusservice.in_recovery_modeHelper.write(out, ex);
				}
			}
			break;

			case 3: // get_document_status_batch
			{
				try
				{
					// The whole id batch is read with document_id_batchHelper, and the servant
					// receives it as one byte array.
					byte[] doc_ids = cht.documentmessagesPackage.document_id_batchHelper.read(in);
					byte[] $result = null;
					$result = get_document_status_batch(doc_ids);
					out = rh.createReply();
					cht.documentmessagesPackage.cheetahHelper.write(out, $result);
				}
				catch(in_recovery_mode ex)
				{
					out = rh.createExceptionReply();
					no.zenlara.idl.orb.statusservice.in_recovery_modeHelper.write(out, ex);
				}
			}
			break;

			case 4: // get_batch_list
			{
				try
				{
					byte[] doc_id = cht.documentmessagesPackage.document_idHelper.read(in);
					byte[] $result = null;
					$result = get_batch_list(doc_id);
					out = rh.createReply();
					cht.documentmessagesPackage.cheetahHelper.write(out, $result);
				}
				catch(in_recovery_mode ex)
				{
					out = rh.createExceptionReply();
					no.zenlara.idl.orb.statusservice.in_recovery_modeHelper.write(out, ex);
				}
			}
			break;

			case 5: // get_collection_info
			{
				try
				{
					String collection = in.read_string();
					byte[] $result = null;
					$result = get_collection_info(collection);
					out = rh.createReply();
					cht.documentmessagesPackage.cheetahHelper.write(out, $result);
				}
				catch(in_recovery_mode ex)
				{
					out = rh.createExceptionReply();
					no.zenlara.idl.orb.statusservice.in_recovery_modeHelper.write(out, ex);
				}
			}
			break;

			case 6: // register_callback_listener
			{
				try
				{
					// The callback reference is read before its options, matching the order the
					// caller writes them.
					no.zenlara.idl.orb.documentprocessing.content_callback cb = no.zenlara.idl.orb.documentprocessing.content_callbackHelper.read(in);
					byte[] cb_opt = cht.documentmessagesPackage.content_callback_optionsHelper.read(in);
					register_callback_listener(cb, cb_opt);
					// register_callback_listener returns nothing, so the reply has no body.
					out = rh.createReply();
				}
				catch(in_recovery_mode ex)
				{
					out = rh.createExceptionReply();
					no.zenlara.idl.orb.statusservice.in_recovery_modeHelper.write(out, ex);
				}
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
		"IDL:interfaces/statusservice/status:1.1"};

	public String[] _all_interfaces(
		org.omg.PortableServer.POA poa,
		byte[] objectId
	)
	{
		// A clone is returned so callers cannot change the shared id array.
		return (String[])__ids.clone();
	}
}
