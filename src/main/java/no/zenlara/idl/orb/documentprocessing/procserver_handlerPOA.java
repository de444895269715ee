/*
 * Dispatches incoming procserver_handler requests to an implementing subclass. _invoke looks up
 * the operation name in _methods, reads the arguments from the request stream, calls the abstract
 * operation and returns a plain reply. None of the three operations declares a user exception, so
 * there is no exception reply path, and any exception thrown goes back to the ORB.
 */
package no.zenlara.idl.orb.documentprocessing;

/**
*
* **  procserver_handlerPOA  **
*
* Java IDL portable object adaptor for the API towards the handler call-back
* version 1.1.
*
* @see procserver_handlerOperations
*
*/
public abstract class procserver_handlerPOA extends org.omg.PortableServer.Servant
    implements procserver_handlerOperations, org.omg.CORBA.portable.InvokeHandler {

    private static java.util.Hashtable _methods = new java.util.Hashtable();
    static {
        _methods.put ("register_procserver", new java.lang.Integer (0));
        _methods.put ("available", new java.lang.Integer (1));
        _methods.put ("flush_pipelines", new java.lang.Integer (2));
    }

    public org.omg.CORBA.portable.OutputStream _invoke (String method, org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler handler) {
        org.omg.CORBA.portable.OutputStream out = null;
        java.lang.Integer __method = (java.lang.Integer)_methods.get (method);
        if (__method == null)
            throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
        switch (__method.intValue ()) {
// register_procserver ----------------------------------------------------------
            case 0:
                {
                    // Arguments are read in the order the caller wrote them: first the
                    // processor_server reference, narrowed through its helper, then the id string,
                    // then the runlevel as a CORBA long, which maps to a 32-bit Java int.
                    no.zenlara.idl.orb.documentprocessing.processor_server   orun_arg0 = no.zenlara.idl.orb.documentprocessing.processor_serverHelper.read (in);
                    String   orun_arg1 = in.read_string ();
                    int   orun_arg2 = in.read_long ();
                    this.register_procserver (orun_arg0,orun_arg1,orun_arg2);
                    out = handler.createReply();
                }
                break;
// available --------------------------------------------------------------------
            case 1:
                {
                    String   orun_arg0 = in.read_string ();
                    this.available (orun_arg0);
                    out = handler.createReply();
                }
                break;
// flush_pipelines --------------------------------------------------------------
            case 2:
                    // flush_pipelines takes no arguments, so nothing is read from the stream
                    // before the call.
                    this.flush_pipelines ();
                    out = handler.createReply();
                break;
        default:
            throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
        }
        return out;
    }

    private static String[] __ids = {
        "IDL:interfaces/documentprocessing/procserver_handler:1.1",
    };

    /**
     * Both forms of _this get the servant's own object reference from the Servant base and narrow
     * it through procserver_handlerHelper to the typed interface.
     */
    public procserver_handler _this() {
        return procserver_handlerHelper.narrow(_this_object());
    }

    public procserver_handler _this(org.omg.CORBA.ORB orb) {
        return procserver_handlerHelper.narrow(_this_object(orb));
    }

    /**
     * Returns a copy of the single repository id, so the shared __ids array stays unchanged.
     */
    public String[] _all_interfaces(org.omg.PortableServer.POA poa, byte[] objectId) {
        return (String[]) __ids.clone();
    }

}
