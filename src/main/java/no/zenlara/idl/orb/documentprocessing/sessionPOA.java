/*
 * Base class for session servants. The ORB hands each request to _invoke, which maps the operation
 * name through _methods to a switch case, reads the argument, calls the abstract sessionOperations
 * method and writes the reply. Each of the three document operations catches configuration_error,
 * service_unavailable and batch_format_error, and writes the caught exception into an exception
 * reply through that exception's own helper. get_session_id returns a string, which is written
 * into the normal reply. _this and _all_interfaces tie the servant to the single session
 * repository id.
 */
package no.zenlara.idl.orb.documentprocessing;

/**
*
* **  sessionPOA  **
*
* Java IDL portable object adaptor for the session API version 1.1.
*
* @see sessionOperations
*
*/
public abstract class sessionPOA extends org.omg.PortableServer.Servant
    implements sessionOperations, org.omg.CORBA.portable.InvokeHandler {

    /**
     * Indices 0 to 3 select the switch cases below. An entry without a matching case falls to
     * default and raises BAD_OPERATION.
     */
    private static java.util.Hashtable _methods = new java.util.Hashtable();
    static {
        _methods.put ("add_documents", new java.lang.Integer (0));
        _methods.put ("update_documents", new java.lang.Integer (1));
        _methods.put ("remove_documents", new java.lang.Integer (2));
        _methods.put ("get_session_id", new java.lang.Integer (3));
    }

    public org.omg.CORBA.portable.OutputStream _invoke (String method, org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler handler) {
        org.omg.CORBA.portable.OutputStream out = null;
        java.lang.Integer __method = (java.lang.Integer)_methods.get (method);
        // An operation name that is not in the table is rejected before anything is read from the
        // stream.
        if (__method == null)
            throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
        switch (__method.intValue ()) {
// add_documents ----------------------------------------------------------------
            case 0:
                try {
                    byte[] orun_arg0;
                    // The batch arrives as a byte array decoded by a helper in another package,
                    // and update_documents uses the same helper.
                    orun_arg0 = cht.documentmessagesPackage.document_batchHelper.read (in);
                    this.add_documents (orun_arg0);
                    // createReply runs only after the operation returns normally. If the operation
                    // throws one of the declared exceptions, an exception reply is built instead.
                    out = handler.createReply();
                    } catch (no.zenlara.idl.orb.documentprocessing.configuration_error err) {
                        out = handler.createExceptionReply ();
                        // Each user exception is encoded with its own helper so that the client
                        // can rebuild it by type. An exception not listed here is not caught and
                        // reaches the ORB.
                        no.zenlara.idl.orb.documentprocessing.configuration_errorHelper.write (out, err);
                    } catch (no.zenlara.idl.orb.documentprocessing.service_unavailable sae) {
                        out = handler.createExceptionReply();
                        no.zenlara.idl.orb.documentprocessing.service_unavailableHelper.write (out, sae);
                    } catch (no.zenlara.idl.orb.documentprocessing.batch_format_error bfe) {
                        out = handler.createExceptionReply();
                        no.zenlara.idl.orb.documentprocessing.batch_format_errorHelper.write (out, bfe);
                    }
                    break;
            case 1: // "update_documents" -----------------------------------------
                try {
                    byte[] orun_arg0;
                    orun_arg0 = cht.documentmessagesPackage.document_batchHelper.read (in);
                    this.update_documents (orun_arg0);
                    out = handler.createReply();
                    } catch (no.zenlara.idl.orb.documentprocessing.service_unavailable sae) {
                        out = handler.createExceptionReply();
                        no.zenlara.idl.orb.documentprocessing.service_unavailableHelper.write (out, sae);
                    } catch (no.zenlara.idl.orb.documentprocessing.configuration_error err) {
                        out = handler.createExceptionReply ();
                        no.zenlara.idl.orb.documentprocessing.configuration_errorHelper.write (out, err);
                    } catch (no.zenlara.idl.orb.documentprocessing.batch_format_error bfe) {
                            out = handler.createExceptionReply ();
                            no.zenlara.idl.orb.documentprocessing.batch_format_errorHelper.write (out, bfe);
                    }
                    break;
            case 2: // "remove_documents" -----------------------------------------
                try {
                    byte[] orun_arg0;
                    // Removal takes an id batch rather than a document batch, and reads it with
                    // its own helper.
                    orun_arg0 = cht.documentmessagesPackage.document_id_batchHelper.read (in);
                    this.remove_documents (orun_arg0);
                    out = handler.createReply();
                    } catch (no.zenlara.idl.orb.documentprocessing.batch_format_error bfe) {
                        out = handler.createExceptionReply();
                        no.zenlara.idl.orb.documentprocessing.batch_format_errorHelper.write(out, bfe);
                    } catch (no.zenlara.idl.orb.documentprocessing.service_unavailable sae) {
                        out = handler.createExceptionReply();
                        no.zenlara.idl.orb.documentprocessing.service_unavailableHelper.write(out, sae);
                    } catch (no.zenlara.idl.orb.documentprocessing.configuration_error cfe) {
                        out = handler.createExceptionReply ();
                        no.zenlara.idl.orb.documentprocessing.configuration_errorHelper.write(out, cfe);
                    }
                    break;
            case 3: // "get_session_id" --------------------------------------------
                    String orun_result = null;
                    orun_result = this.get_session_id ();
                    // The reply stream must exist before the result can be written to it, so
                    // createReply comes first. The string is the reply's only content.
                    out = handler.createReply();
                    out.write_string(orun_result);
                    break;
        default:
            throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
        }
        return out;
    }

    private static String[] __ids = {
        "IDL:interfaces/documentprocessing/session:1.1",
    };

    public session _this() {
        return sessionHelper.narrow(_this_object());
    }

    public session _this(org.omg.CORBA.ORB orb) {
        return sessionHelper.narrow(_this_object(orb));
    }

    public String[] _all_interfaces(org.omg.PortableServer.POA poa, byte[] objectId) {
        // Returns a copy so that callers cannot alter the shared __ids array.
        return (String[]) __ids.clone();
    }

}
