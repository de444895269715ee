/*
 * Server-side dispatch for indexer_info_callback. _invoke turns the operation name into a case
 * number and reads that operation's arguments in wire order. It then calls the abstract method a
 * subclass supplies and returns an empty normal reply. An internal_error from the implementation
 * is written as an exception reply instead. An unknown name raises BAD_OPERATION before anything
 * is read.
 */
package no.zenlara.idl.orb.indexing;

import cht.documentmessagesPackage.internal_document_id_batchHelper;

import org.omg.CORBA.CompletionStatus;

abstract public class indexer_info_callbackPOA extends org.omg.PortableServer.Servant
 implements indexer_info_callbackOperations, org.omg.CORBA.portable.InvokeHandler
{
  /**
   * Maps the three operation names to case numbers 0 to 2. A new operation needs both an entry
   * here and a case below.
   */
  private static java.util.Hashtable _methods = new java.util.Hashtable();
  static
  {
    _methods.put("report_contents", new java.lang.Integer(0));
    _methods.put("report_collection_contents", new java.lang.Integer(1));
    _methods.put("report_finished", new java.lang.Integer(2));
  }

  public org.omg.CORBA.portable.OutputStream _invoke(String method,
                                org.omg.CORBA.portable.InputStream in,
                                org.omg.CORBA.portable.ResponseHandler rh)
  {
    org.omg.CORBA.portable.OutputStream out = null;
    java.lang.Integer __method = (java.lang.Integer)_methods.get(method);
    if (__method == null)
      throw new org.omg.CORBA.BAD_OPERATION(0, CompletionStatus.COMPLETED_MAYBE);

    // These locals are shared by the cases. Each case assigns the values it uses before calling
    // the implementation.
    byte[] ids;
    String collection;
    int batchnum;

    switch (__method.intValue())
    {
      case 0:
        try {
          ids =  internal_document_id_batchHelper.read(in);
          batchnum = in.read_long();

          report_contents(ids, batchnum);

          out = rh.createReply();
        } catch (no.zenlara.idl.orb.indexing.internal_error ex) {
          out = rh.createExceptionReply();
          no.zenlara.idl.orb.indexing.internal_errorHelper.write(out,ex);
        }
        break;

      case 1:
        try {
	  // The collection name comes first, then the id batch, then the batch number. This matches
	  // the parameter order the client writes.
	  collection = in.read_string();
          ids =  internal_document_id_batchHelper.read(in);
          batchnum = in.read_long();

          report_collection_contents(collection, ids, batchnum);

          out = rh.createReply();
        } catch (no.zenlara.idl.orb.indexing.internal_error ex) {
          out = rh.createExceptionReply();
          no.zenlara.idl.orb.indexing.internal_errorHelper.write(out,ex);
        }
        break;

      case 2:
        try {
          // The batch count is read before the document count; swapping the reads would swap the
          // values passed to report_finished.
          int num_bathces = in.read_long();
          int num_docs = in.read_long();

          report_finished(num_bathces, num_docs);

          out = rh.createReply();
        } catch (no.zenlara.idl.orb.indexing.internal_error ex) {
          out = rh.createExceptionReply();
          no.zenlara.idl.orb.indexing.internal_errorHelper.write(out,ex);
        }
        break;

      default:
        // Unreachable while every table entry has a case. It stays as a guard for table entries
        // that have no case.
        throw new org.omg.CORBA.BAD_OPERATION(0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
    }

    return out;
  }

  // Type strings for this class and its superclases
  private static final String _type_ids[] = {
    "IDL:interfaces/indexing/indexer_info_callback:1.1"
  };

  public String[] _all_interfaces(org.omg.PortableServer.POA poa, byte[] objectId)
  {
    return (String[])_type_ids.clone();
  }

  public indexer_info_callback _this() 
  {
    return indexer_info_callbackHelper.narrow(super._this_object());
  }

  public indexer_info_callback _this(org.omg.CORBA.ORB orb) 
  {
    return indexer_info_callbackHelper.narrow(super._this_object(orb));
  }

} // class indexer_info_callbackPOA
