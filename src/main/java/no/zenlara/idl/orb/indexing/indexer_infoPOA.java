/*
 * Server-side dispatch for indexer_info. _invoke maps the operation name to a case number and
 * decodes that operation's arguments in wire order. It then calls the matching abstract method
 * that a subclass implements and writes any result into a normal reply. For every operation, an
 * internal_error from the implementation is caught and written as an exception reply. Other
 * exceptions propagate out of _invoke to the ORB.
 */
package no.zenlara.idl.orb.indexing;

import org.omg.CORBA.CompletionStatus;

/**
* Server-side skeleton for the indexer_info interface.
*/
abstract public class indexer_infoPOA extends org.omg.PortableServer.Servant
 implements indexer_infoOperations, org.omg.CORBA.portable.InvokeHandler
{
  /**
   * Maps the six operation names to case numbers 0 to 5 in the switch below; the name and the case
   * must stay in step.
   */
  private static java.util.Hashtable _methods = new java.util.Hashtable();
  static
  {
    _methods.put("get_apiqueue_size", new java.lang.Integer(0));
    _methods.put("get_total_num_docs", new java.lang.Integer(1));
    _methods.put("get_num_docs_in_collection", new java.lang.Integer(2));
    _methods.put("get_collection_names", new java.lang.Integer(3));
    _methods.put("report_contents", new java.lang.Integer(4));
    _methods.put("report_collection_contents", new java.lang.Integer(5));
  }
  public org.omg.CORBA.portable.OutputStream _invoke(String method,
                                org.omg.CORBA.portable.InputStream in,
                                org.omg.CORBA.portable.ResponseHandler rh)
  {
    org.omg.CORBA.portable.OutputStream out = null;
    java.lang.Integer __method = (java.lang.Integer)_methods.get(method);
    // An unknown name is rejected before any argument is read. COMPLETED_MAYBE tells the client
    // that completion is not known.
    if (__method == null)
      throw new org.omg.CORBA.BAD_OPERATION(0, CompletionStatus.COMPLETED_MAYBE);

    switch (__method.intValue())
    {
      case 0:
	{
	    try {
	      int intval = 0;
              intval = get_apiqueue_size();

              // The reply is opened only after the implementation returns, so a thrown
              // internal_error goes straight to the catch, which builds an exception reply.
              out = rh.createReply();
              // The Java int is sent as a 32-bit CORBA long.
              out.write_long(intval);

	    } catch (internal_error ex) {
	      out = rh.createExceptionReply();
	      internal_errorHelper.write(out, ex);
            }
	  break;
	}

      case 1:
	{
	    try {
	      int intval = 0;
              intval = get_total_num_docs();

              out = rh.createReply();
              out.write_long(intval);

	    } catch (internal_error ex) {
	      out = rh.createExceptionReply();
	      internal_errorHelper.write(out, ex);
            }
	  break;
	}
  
      case 2:       /* get_num_docs_in_collection */
      {
        try {
          // The collection name is the only argument, so it is read before the implementation is
          // called.
          String collection = in.read_string ();
          int $result = (int)0;
          $result = this.get_num_docs_in_collection (collection);
          out = rh.createReply();
          out.write_long($result);
        } catch (no.zenlara.idl.orb.indexing.internal_error ex) {
	  out = rh.createExceptionReply();
          no.zenlara.idl.orb.indexing.internal_errorHelper.write(out,ex);
        }        break;
      }
      case 3:
        try {
          String[] collections = null;
          collections = get_collection_names();

          out = rh.createReply();
          // The name array is encoded with collection_listHelper, so the client must decode the
          // reply with the same sequence format.
          no.zenlara.idl.orb.indexing.collection_listHelper.write(out, collections);
        } catch (no.zenlara.idl.orb.indexing.internal_error ex) {
          out = rh.createExceptionReply();
          no.zenlara.idl.orb.indexing.internal_errorHelper.write(out,ex);
        }
        break;

      case 4:
        try {
          // Arguments must be read in the order the client wrote them: the callback reference,
          // then the batch size. Reading them in another order would misread the stream.
          indexer_info_callback callback = indexer_info_callbackHelper.read(in);
	  int batch_size = in.read_long();

          report_contents(callback, batch_size);

          // The normal reply carries no results, because report_contents returns nothing. Anything
          // reported back has to reach the client through the callback object.
          out = rh.createReply();
        } catch (no.zenlara.idl.orb.indexing.internal_error ex) {
          out = rh.createExceptionReply();
          no.zenlara.idl.orb.indexing.internal_errorHelper.write(out,ex);
        }
        break;

      case 5:
        try {
          indexer_info_callback callback = indexer_info_callbackHelper.read(in);
	  int batch_size = in.read_long();
	  // Here the collection name comes after the callback and batch size, which differs from case
	  // 2, where the name is the only argument.
	  String collection = in.read_string();

          report_collection_contents(callback, batch_size, collection);

          out = rh.createReply();
        } catch (no.zenlara.idl.orb.indexing.internal_error ex) {
          out = rh.createExceptionReply();
          no.zenlara.idl.orb.indexing.internal_errorHelper.write(out,ex);
        }
        break;

      default:
        throw new org.omg.CORBA.BAD_OPERATION(0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
    }

    // out is never null here, because each case that reaches this line assigns either a normal or
    // an exception reply.
    return out;
  } // _invoke

  // Type strings for this class and its superclases
  private static final String _type_ids[] = {
    "IDL:interfaces/indexing/indexer_info:1.1"
  };

  public String[] _all_interfaces(org.omg.PortableServer.POA poa, byte[] objectId)
  {
    return (String[])_type_ids.clone();
  }
 // _all_interfaces

  public indexer_info _this() 
  {
    return indexer_infoHelper.narrow(super._this_object());
  }

  public indexer_info _this(org.omg.CORBA.ORB orb) 
  {
    return indexer_infoHelper.narrow(super._this_object(orb));
  }


} // class indexer_infoPOA
