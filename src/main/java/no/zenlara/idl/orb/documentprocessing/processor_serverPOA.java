/*
 * Server-side dispatch base for processor_server: an implementation extends this class, and the
 * ORB calls _invoke with the operation name and the request stream. _invoke maps the name to an
 * index through the static _methods table, reads the byte batch argument, calls the matching
 * abstract operation and builds either a normal reply or an exception reply. _this returns a typed
 * reference to the servant, and _all_interfaces reports the one repository id it supports.
 */
package no.zenlara.idl.orb.documentprocessing;

/**
*
* **  processor_serverPOA  **
*
* Java IDL portable object adaptor for the API towards the handler call-back
* version 1.1.
*
* @see processor_serverOperations
*
*/
public abstract class processor_serverPOA extends org.omg.PortableServer.Servant
    implements processor_serverOperations, org.omg.CORBA.portable.InvokeHandler {

    /**
     * Maps each operation name to a switch index. Every index here must match a case in _invoke,
     * so adding an operation needs both an entry and a case.
     */
    private static java.util.Hashtable _methods = new java.util.Hashtable();
    static {
        _methods.put ("add_documents", new java.lang.Integer (0));
        _methods.put ("update_documents", new java.lang.Integer (1));
        _methods.put ("remove_documents", new java.lang.Integer (2));
    }

    public org.omg.CORBA.portable.OutputStream _invoke (String method, org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler handler) {
        org.omg.CORBA.portable.OutputStream out = null;
        java.lang.Integer __method = (java.lang.Integer)_methods.get (method);
        // An unknown operation name ends here with BAD_OPERATION, before any argument is read.
        if (__method == null)
            throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
        switch (__method.intValue ()) {
// add_documents ----------------------------------------------------------------
            case 0:
                try {
                    byte[] orun_arg0;
                    orun_arg0 = cht.documentmessagesPackage.document_batchHelper.read (in);
                    // The reply is created only after the operation returns. If the operation
                    // throws system_resource_error, an exception reply is built instead, and any
                    // other exception is not caught here and goes back to the ORB.
                    this.add_documents (orun_arg0);
                    out = handler.createReply();
                    } catch (no.zenlara.idl.orb.documentprocessing.system_resource_error sre) {
                        out = handler.createExceptionReply();
                        // Writing the exception through its helper lets the client rebuild it as a
                        // typed system_resource_error.
                        no.zenlara.idl.orb.documentprocessing.system_resource_errorHelper.write (out, sre);
                    }
                    break;
            case 1: // "update_documents" -----------------------------------------
                try {
                    byte[] orun_arg0;
                    orun_arg0 = cht.documentmessagesPackage.document_batchHelper.read (in);
                    this.update_documents (orun_arg0);
                    out = handler.createReply();
                    } catch (no.zenlara.idl.orb.documentprocessing.system_resource_error sre) {
                        out = handler.createExceptionReply();
                        no.zenlara.idl.orb.documentprocessing.system_resource_errorHelper.write (out, sre);
                    }
                    break;
            case 2: // "remove_documents" -----------------------------------------
                try {
                    byte[] orun_arg0;
                    // Removal reads its argument with the id-batch helper, not the document-batch
                    // helper used by the other two cases.
                    orun_arg0 = cht.documentmessagesPackage.document_id_batchHelper.read (in);
                    this.remove_documents (orun_arg0);
                    out = handler.createReply();
                    } catch (no.zenlara.idl.orb.documentprocessing.system_resource_error sre) {
                        out = handler.createExceptionReply();
                        no.zenlara.idl.orb.documentprocessing.system_resource_errorHelper.write (out, sre);
                    }
                    break;
        default:
            throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
        }
        return out;
    }

    private static String[] __ids = {
        "IDL:interfaces/documentprocessing/processor_server:1.1",
    };

    public processor_server _this() {
        return processor_serverHelper.narrow(_this_object());
    }

    public processor_server _this(org.omg.CORBA.ORB orb) {
        return processor_serverHelper.narrow(_this_object(orb));
    }

    public String[] _all_interfaces(org.omg.PortableServer.POA poa, byte[] objectId) {
        // A copy is returned so that callers cannot change the shared __ids array.
        return (String[]) __ids.clone();
    }

}
