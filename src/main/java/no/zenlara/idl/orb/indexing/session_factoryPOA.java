/*
 * Server skeleton for session_factory: a subclass implements create_session and close_session, and
 * the ORB routes each request through _invoke. The operation name is looked up in _methods, the
 * int client id is read, and the implementation is called. The reply then carries either the
 * result or a declared exception written by its helper.
 */
package no.zenlara.idl.orb.indexing;

/**
*	Generated from IDL interface "session_factory"
*/

public abstract class session_factoryPOA
	extends org.omg.PortableServer.Servant
	implements session_factoryOperations, org.omg.CORBA.portable.InvokeHandler
{
	public session_factory _this()
	{
		return session_factoryHelper.narrow(super._this_object());
	}

	public session_factory _this(final org.omg.CORBA.ORB orb)
	{
		return session_factoryHelper.narrow(super._this_object(orb));
	}

	/**
	 * Maps operation names to case numbers and must match the switch in _invoke; for example
	 * "close_session" maps to 1.
	 */
	private static java.util.Hashtable _methods = new java.util.Hashtable();
	static
	{
		_methods.put("create_session", new Integer(0));
		_methods.put("close_session", new Integer(1));
	}

	public org.omg.CORBA.portable.OutputStream _invoke(final String $method,
								final org.omg.CORBA.portable.InputStream in,
								final org.omg.CORBA.portable.ResponseHandler $rh)
	{
		org.omg.CORBA.portable.OutputStream out = null;
		final Integer __method = (Integer)_methods.get ($method);
		if (__method == null)
			throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);

		switch (__method.intValue ())
		{
			case 0: // create_session
			{
				try {
					// The client id travels as an IDL long, so read_long yields the Java int.
					final int client_id = in.read_long();
					no.zenlara.idl.orb.indexing.session $result = null;
					$result = this.create_session (client_id);
					out = $rh.createReply();
					// The returned session goes into the reply as an object reference through
					// sessionHelper.write, and is written only after createReply has opened a
					// normal reply.
					no.zenlara.idl.orb.indexing.sessionHelper.write (out,$result);
				} catch (final no.zenlara.idl.orb.indexing.invalid_client_id_error $ex) {
					out = $rh.createExceptionReply ();
					no.zenlara.idl.orb.indexing.invalid_client_id_errorHelper.write (out, $ex);
				} catch (final no.zenlara.idl.orb.indexing.client_already_running_error $ex) {
					out = $rh.createExceptionReply ();
					// client_already_running_error is declared only for create_session, so the
					// close_session case has no handler for it.
					no.zenlara.idl.orb.indexing.client_already_running_errorHelper.write (out, $ex);
				}
				break;
			}

			case 1: // close_session
			{
				try {
					final int client_id = in.read_long();
					this.close_session (client_id);
					out = $rh.createReply();
				} catch (final no.zenlara.idl.orb.indexing.invalid_client_id_error $ex) {
					out = $rh.createExceptionReply ();
					no.zenlara.idl.orb.indexing.invalid_client_id_errorHelper.write (out, $ex);
				}
				break;
			}

			default:
				// Reached only if _methods gains a number with no matching case.
				throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
		}

		return out;
	} // _invoke


	// Type-specific CORBA::Object operations
	private static String[] __ids = {
		"IDL:interfaces/indexing/session_factory:1.1"};

	public String[] _all_interfaces (final org.omg.PortableServer.POA poa, final byte[] objectId)
	{
		// Advertises the factory's repository id, the same id that session_factoryHelper checks
		// with _is_a.
		return (String[])__ids.clone ();
	}

}
