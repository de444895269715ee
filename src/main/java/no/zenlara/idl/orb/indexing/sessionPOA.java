/*
 * Server-side skeleton for session: a subclass supplies the sessionOperations methods, and the ORB
 * hands each request to _invoke. _invoke looks up the operation name in the static _methods table,
 * reads the arguments in parameter order, calls the implementation, and writes either a normal
 * reply or an exception reply for a declared user exception. _this gives the servant's typed
 * reference, and _all_interfaces reports the repository id the POA advertises.
 */
package no.zenlara.idl.orb.indexing;

import cht.documentmessagesPackage.internal_document_id_batchHelper;
import cht.documentmessagesPackage.internal_idHelper;
import cht.documentmessagesPackage.internal_partial_update_batchHelper;
import cht.documentmessagesPackage.rts_document_batchHelper;

/**
*	Generated from IDL interface "session"
*/

public abstract class sessionPOA
	extends org.omg.PortableServer.Servant
	implements sessionOperations, org.omg.CORBA.portable.InvokeHandler
{
	/**
	 * Gets the servant's reference through Servant._this_object and narrows it with sessionHelper,
	 * so the caller holds a session rather than a plain CORBA Object.
	 */
	public session _this()
	{
		return sessionHelper.narrow(super._this_object());
	}

	/**
	 * Same as _this(), but the servant is first associated with the given ORB.
	 */
	public session _this(final org.omg.CORBA.ORB orb)
	{
		return sessionHelper.narrow(super._this_object(orb));
	}

	/**
	 * Maps each operation name on the wire to a case number in _invoke; the table and the switch
	 * must stay in step, because a name with no entry is rejected as BAD_OPERATION.
	 */
	private static java.util.Hashtable _methods = new java.util.Hashtable();
	static
	{
		_methods.put("get_client_id", new Integer(0));
		_methods.put("get_current_uid", new Integer(1));
		_methods.put("update_documents", new Integer(2));
		_methods.put("remove_documents", new Integer(3));
		_methods.put("get_document", new Integer(4));
		_methods.put("remove_collection", new Integer(5));
		_methods.put("partial_update", new Integer(6));
	}

	public org.omg.CORBA.portable.OutputStream _invoke(final String $method,
								final org.omg.CORBA.portable.InputStream in,
								final org.omg.CORBA.portable.ResponseHandler $rh)
	{
		org.omg.CORBA.portable.OutputStream out = null;
		// An unknown name yields null, which is reported to the caller as BAD_OPERATION with
		// completion status COMPLETED_MAYBE.
		final Integer __method = (Integer)_methods.get ($method);
		if (__method == null)
			throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);

		switch (__method.intValue ())
		{
			case 0: // get_client_id
			{
				int $result = 0;
				// Takes no arguments; the int result is written with write_long because IDL long
				// is 32 bits.
				$result = this.get_client_id ();
				out = $rh.createReply();
				out.write_long ($result);
				break;
			}

			case 1: // get_current_uid
			{
				long $result = 0;
				// The Java long corresponds to IDL long long, so write_longlong writes all 64
				// bits.
				$result = this.get_current_uid ();
				out = $rh.createReply();
				out.write_longlong ($result);
				break;
			}

			case 2: //update_documents
			{
				try {
					// Arguments must be read in the order the client wrote them: the uid as a long
					// long first, then the batch bytes through rts_document_batchHelper.
					final long uid = in.read_longlong();
					final byte[] update_batch = rts_document_batchHelper.read(in);
					this.update_documents (uid, update_batch);
					// Reached only after the call returns normally; an empty reply signals success
					// for this void operation.
					out = $rh.createReply();
				} catch (final no.zenlara.idl.orb.indexing.batch_format_error $ex) {
					// A declared exception replaces the normal reply with an exception reply that
					// carries the exception, marshalled by its own helper; other exceptions are
					// not caught here and leave _invoke.
					out = $rh.createExceptionReply ();
					no.zenlara.idl.orb.indexing.batch_format_errorHelper.write (out, $ex);
				} catch (final no.zenlara.idl.orb.indexing.internal_error $ex) {
					out = $rh.createExceptionReply ();
					no.zenlara.idl.orb.indexing.internal_errorHelper.write (out, $ex);
				} catch (final no.zenlara.idl.orb.indexing.queue_full_error $ex) {
					out = $rh.createExceptionReply ();
					no.zenlara.idl.orb.indexing.queue_full_errorHelper.write (out, $ex);
				}
				break;
			}

			case 3: //remove_documents
			{
				try {
					final long uid = in.read_longlong();
					// Document ids are read with their own batch helper, but the order is the
					// same: uid first, then the bytes.
					final byte[] doc_id_batch = internal_document_id_batchHelper.read(in);
					this.remove_documents (uid, doc_id_batch);
					out = $rh.createReply();
				} catch (final no.zenlara.idl.orb.indexing.batch_format_error $ex) {
					out = $rh.createExceptionReply ();
					no.zenlara.idl.orb.indexing.batch_format_errorHelper.write (out, $ex);
				} catch (final no.zenlara.idl.orb.indexing.internal_error $ex) {
					out = $rh.createExceptionReply ();
					no.zenlara.idl.orb.indexing.internal_errorHelper.write (out, $ex);
				} catch (final no.zenlara.idl.orb.indexing.queue_full_error $ex) {
					out = $rh.createExceptionReply ();
					no.zenlara.idl.orb.indexing.queue_full_errorHelper.write (out, $ex);
				}
				break;
			}

			case 4: //get_document
			{
				try {
					// The id comes first and the callback object reference second, matching the
					// parameter order of get_document.
					final byte[] id = internal_idHelper.read(in);
					final no.zenlara.idl.orb.indexing.indexer_callback callback = indexer_callbackHelper.read(in);
					this.get_document (id, callback);
					out = $rh.createReply();
				} catch (final no.zenlara.idl.orb.indexing.internal_error $ex) {
					out = $rh.createExceptionReply ();
					no.zenlara.idl.orb.indexing.internal_errorHelper.write (out, $ex);
				} catch (final no.zenlara.idl.orb.indexing.queue_full_error $ex) {
					out = $rh.createExceptionReply ();
					no.zenlara.idl.orb.indexing.queue_full_errorHelper.write (out, $ex);
				}
				break;
			}

			case 5: //remove_collection
			{
				try {
					final long uid = in.read_longlong();
					// The collection name is read as a CORBA string after the uid.
					final String collection = in.read_string();
					this.remove_collection (uid, collection);
					out = $rh.createReply();
				} catch (final no.zenlara.idl.orb.indexing.unknown_collection_error $ex) {
					// remove_collection declares unknown_collection_error in place of
					// batch_format_error and internal_error, so only that exception and
					// queue_full_error become exception replies here.
					out = $rh.createExceptionReply ();
					no.zenlara.idl.orb.indexing.unknown_collection_errorHelper.write (out, $ex);
				} catch (final no.zenlara.idl.orb.indexing.queue_full_error $ex) {
					out = $rh.createExceptionReply ();
					no.zenlara.idl.orb.indexing.queue_full_errorHelper.write (out, $ex);
				}
				break;
			}

			case 6: //partial_update
			{
				try {
					final long uid = in.read_longlong();
					// Partial updates have their own batch helper; otherwise the flow matches
					// update_documents.
					final byte[] partial_update_batch = internal_partial_update_batchHelper.read(in);
					this.partial_update (uid, partial_update_batch);
					out = $rh.createReply();
				} catch (final no.zenlara.idl.orb.indexing.batch_format_error $ex) {
					out = $rh.createExceptionReply ();
					no.zenlara.idl.orb.indexing.batch_format_errorHelper.write (out, $ex);
				} catch (final no.zenlara.idl.orb.indexing.internal_error $ex) {
					out = $rh.createExceptionReply ();
					no.zenlara.idl.orb.indexing.internal_errorHelper.write (out, $ex);
				} catch (final no.zenlara.idl.orb.indexing.queue_full_error $ex) {
					out = $rh.createExceptionReply ();
					no.zenlara.idl.orb.indexing.queue_full_errorHelper.write (out, $ex);
				}
				break;
			}

			default:
				// Reached only if _methods holds a number that has no case here, for example an
				// entry added to the table but not to the switch.
				throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
		}

		// Every path that reaches this return has set out, through either createReply or
		// createExceptionReply.
		return out;
	} // _invoke


	// Type-specific CORBA::Object operations
	private static String[] __ids = {
		"IDL:interfaces/indexing/session:1.2"};

	public String[] _all_interfaces (final org.omg.PortableServer.POA poa, final byte[] objectId)
	{
		// Returns a clone, so a caller that changes the array cannot alter the static id list seen
		// by later calls.
		return (String[])__ids.clone ();
	}

}
