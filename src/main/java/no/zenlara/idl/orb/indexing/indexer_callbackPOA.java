/*
 * Server-side dispatch for indexer_callback. The ORB calls _invoke with an operation name, which
 * is looked up in a static table and routed to the abstract return_document that a subclass
 * implements. The document bytes are decoded from the request and passed in, and an empty normal
 * reply follows. An internal_error from the implementation becomes an exception reply instead.
 */
package no.zenlara.idl.orb.indexing;

import cht.documentmessagesPackage.rts_documentHelper;

/**
* Server-side skeleton for the indexer_callback interface.
*/
abstract public class indexer_callbackPOA extends org.omg.PortableServer.Servant
 implements indexer_callbackOperations, org.omg.CORBA.portable.InvokeHandler
{
  /**
   * Maps each operation name to its case number in the switch below; any name added here needs a
   * matching case.
   */
  private static java.util.Hashtable _methods = new java.util.Hashtable();
  static
  {
    _methods.put("return_document", new java.lang.Integer(0));
  }
  public org.omg.CORBA.portable.OutputStream _invoke(String method,
                                org.omg.CORBA.portable.InputStream in,
                                org.omg.CORBA.portable.ResponseHandler rh)
  {
    org.omg.CORBA.portable.OutputStream out = null;
    java.lang.Integer __method = (java.lang.Integer)_methods.get(method);
    // An unknown name is rejected before any argument bytes are read from the request.
    if (__method == null)
      throw new org.omg.CORBA.BAD_OPERATION(0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);

    switch (__method.intValue())
    {
    case 0:       /* return_document */
    {
      try {
        byte document[] = rts_documentHelper.read(in);
        return_document(document);
        // The reply stream is created only after the implementation returns, so a thrown
        // internal_error never leaves a half-built normal reply.
        out = rh.createReply();
      } catch (no.zenlara.idl.orb.indexing.internal_error ex) {
        out = rh.createExceptionReply();
        no.zenlara.idl.orb.indexing.internal_errorHelper.write(out,ex);
      }
      break;
    }

      default:
        throw new org.omg.CORBA.BAD_OPERATION(0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
    }

    return out;
  } // _invoke

  // Type strings for this class and its superclases
  private static final String _type_ids[] = {
    "IDL:interfaces/indexing/indexer_callback:1.1"
  };

  public String[] _all_interfaces(org.omg.PortableServer.POA poa, byte[] objectId)
  {
    // Returns a copy, so a caller cannot alter the shared static array.
    return (String[])_type_ids.clone();
  }
 // _all_interfaces

  public indexer_callback _this() 
  {
    return indexer_callbackHelper.narrow(super._this_object());
  }

  public indexer_callback _this(org.omg.CORBA.ORB orb) 
  {
    return indexer_callbackHelper.narrow(super._this_object(orb));
  }


} // class indexer_callbackPOA
