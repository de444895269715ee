/*
 * Server-side dispatcher for the status-service update interface. The ORB calls _invoke with an
 * operation name, and the static table turns that name into a case number. That case reads the
 * arguments from the request stream in their declared order, calls the matching abstract operation
 * that a subclass implements, and writes either a normal reply or an exception reply. Declared
 * user exceptions become exception replies, and an unknown name raises BAD_OPERATION.
 * _all_interfaces reports the single repository id, and _this narrows the servant's object
 * reference to a typed update.
 */
package no.zenlara.idl.orb.statusservice;

import cht.documentmessagesPackage.cheetahHelper;
import cht.documentmessagesPackage.content_callback_optionsHelper;
import cht.documentmessagesPackage.document_id_batchHelper;
import cht.documentmessagesPackage.status_updateHelper;

import java.util.Hashtable;

import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

public abstract class updatePOA extends Servant implements updateOperations, InvokeHandler
{

  /**
   * Maps each wire operation name to the number of its case in _invoke. A name must match the
   * client's request exactly, and each number must match its case label; otherwise calls reach the
   * wrong operation or fail with BAD_OPERATION.
   */
  private static Hashtable _methods = new Hashtable ();
  /**
   * Holds the one repository id this servant supports. _all_interfaces hands out copies of it.
   */
  private static String[] __ids;
  static
  {
    _methods.put("register_add_batch", new Integer(0));
    _methods.put("register_update_batch", new Integer(1));
    _methods.put("register_delete_batch", new Integer(2));
    _methods.put("get_routing_info", new Integer(3));
    _methods.put("completed_by_processing_engine", new Integer(4));
    _methods.put("persisted_by_indexing_engine", new Integer(5));
    _methods.put("add_collection", new Integer(6));
    _methods.put("remove_collection", new Integer(7));
    _methods.put("collection_removed_from_rts", new Integer(8));
    __ids = new String[] {"IDL:interfaces/statusservice/update:1.1"};
  }

  public org.omg.CORBA.portable.OutputStream _invoke (String $method,
                                InputStream in,
                                ResponseHandler $rh)
  {
    org.omg.CORBA.portable.OutputStream out = null;
    // A null lookup means the request names an operation this table lacks, for example
    // "register_add" instead of "register_add_batch". The request is then rejected before any
    // argument is read.
    Integer __method = (Integer)_methods.get ($method);
    if (__method == null)
      throw new org.omg.CORBA.BAD_OPERATION (0, CompletionStatus.COMPLETED_MAYBE);

    switch (__method.intValue ())
    {
       //register_add_batch
       case 0:  
       {
         try {
           // The arguments must be read in the order the client wrote them: batch, then callback,
           // then options. Reordering these reads would misread the stream.
           byte[] batch = document_id_batchHelper.read (in);
           no.zenlara.idl.orb.documentprocessing.content_callback cb = no.zenlara.idl.orb.documentprocessing.content_callbackHelper.read (in);
           byte[] cb_opt = content_callback_optionsHelper.read (in);
           register_add_batch (batch, cb, cb_opt);
           // The normal reply is created only after the operation returns. If the operation
           // throws, a catch block creates an exception reply instead, so exactly one reply is
           // built per request.
           out = $rh.createReply();
         } catch (no.zenlara.idl.orb.statusservice.in_recovery_mode ex) {
           // Each declared exception is written with its own helper, which lets the client stub
           // match its repository id and rethrow the same type. Exceptions not caught here
           // propagate to the ORB.
           out = $rh.createExceptionReply ();
           no.zenlara.idl.orb.statusservice.in_recovery_modeHelper.write (out, ex);
         } catch (no.zenlara.idl.orb.statusservice.unknown_collection_error ex) {
           out = $rh.createExceptionReply ();
           no.zenlara.idl.orb.statusservice.unknown_collection_errorHelper.write (out, ex);
         } catch (no.zenlara.idl.orb.statusservice.configuration_error ex) {
           out = $rh.createExceptionReply ();
           no.zenlara.idl.orb.statusservice.configuration_errorHelper.write (out, ex);
         } catch (no.zenlara.idl.orb.statusservice.currently_known_batch_id ex) {
           out = $rh.createExceptionReply ();
           no.zenlara.idl.orb.statusservice.currently_known_batch_idHelper.write (out, ex);
         }
         break;
       }
       //register_update_batch
       case 1:  
       {
         try {
           // Uses the same argument layout and the same four declared exceptions as
           // register_add_batch; only the operation called differs.
           byte[] batch = document_id_batchHelper.read (in);
           no.zenlara.idl.orb.documentprocessing.content_callback cb = no.zenlara.idl.orb.documentprocessing.content_callbackHelper.read (in);
           byte[] cb_opt = content_callback_optionsHelper.read (in);
           register_update_batch (batch, cb, cb_opt);
           out = $rh.createReply();
         } catch (no.zenlara.idl.orb.statusservice.in_recovery_mode ex) {
           out = $rh.createExceptionReply ();
           no.zenlara.idl.orb.statusservice.in_recovery_modeHelper.write (out, ex);
         } catch (no.zenlara.idl.orb.statusservice.unknown_collection_error ex) {
           out = $rh.createExceptionReply ();
           no.zenlara.idl.orb.statusservice.unknown_collection_errorHelper.write (out, ex);
         } catch (no.zenlara.idl.orb.statusservice.configuration_error ex) {
           out = $rh.createExceptionReply ();
           no.zenlara.idl.orb.statusservice.configuration_errorHelper.write (out, ex);
         } catch (no.zenlara.idl.orb.statusservice.currently_known_batch_id ex) {
           out = $rh.createExceptionReply ();
           no.zenlara.idl.orb.statusservice.currently_known_batch_idHelper.write (out, ex);
         }
         break;
       }
       //register_delete_batch
       case 2:  
       {
         try {
           // Deletion batches use the same batch, callback and options layout as adds and updates.
           byte[] batch = document_id_batchHelper.read (in);
           no.zenlara.idl.orb.documentprocessing.content_callback cb = no.zenlara.idl.orb.documentprocessing.content_callbackHelper.read (in);
           byte[] cb_opt = content_callback_optionsHelper.read (in);
           register_delete_batch (batch, cb, cb_opt);
           out = $rh.createReply();
         } catch (no.zenlara.idl.orb.statusservice.in_recovery_mode ex) {
           out = $rh.createExceptionReply ();
           no.zenlara.idl.orb.statusservice.in_recovery_modeHelper.write (out, ex);
         } catch (no.zenlara.idl.orb.statusservice.unknown_collection_error ex) {
           out = $rh.createExceptionReply ();
           no.zenlara.idl.orb.statusservice.unknown_collection_errorHelper.write (out, ex);
         } catch (no.zenlara.idl.orb.statusservice.configuration_error ex) {
           out = $rh.createExceptionReply ();
           no.zenlara.idl.orb.statusservice.configuration_errorHelper.write (out, ex);
         } catch (no.zenlara.idl.orb.statusservice.currently_known_batch_id ex) {
           out = $rh.createExceptionReply ();
           no.zenlara.idl.orb.statusservice.currently_known_batch_idHelper.write (out, ex);
         }
         break;
       }
       //get_routing_info
       case 3:  
       {
         try {
           String batch_id = in.read_string ();
           // The result is written only after createReply, because the return value goes into the
           // reply stream that call creates. An exception skips the write entirely.
           byte[] result = null;
           result = get_routing_info (batch_id);
           out = $rh.createReply();
           cheetahHelper.write (out, result);
         } catch (no.zenlara.idl.orb.statusservice.in_recovery_mode ex) {
           out = $rh.createExceptionReply ();
           no.zenlara.idl.orb.statusservice.in_recovery_modeHelper.write (out, ex);
         } catch (no.zenlara.idl.orb.statusservice.unknown_batch_error ex) {
           out = $rh.createExceptionReply ();
           no.zenlara.idl.orb.statusservice.unknown_batch_errorHelper.write (out, ex);
         }
         break;
       }
       //completed_by_processing_engine
       case 4:  
       {
         try {
           String batch_id = in.read_string ();
           // This operation declares only in_recovery_mode, so any other failure in the call
           // reaches the ORB unconverted.
           byte[] update = status_updateHelper.read (in);
           completed_by_processing_engine (batch_id, update);
           out = $rh.createReply();
         } catch (no.zenlara.idl.orb.statusservice.in_recovery_mode ex) {
           out = $rh.createExceptionReply ();
           no.zenlara.idl.orb.statusservice.in_recovery_modeHelper.write (out, ex);
         }
         break;
       }
       //persisted_by_indexing_engine
       case 5:  
       {
         try {
           String batch_id = in.read_string ();
           // An IDL long maps to a Java int, so the column arrives as a 32-bit value.
           int rts_column = in.read_long ();
           byte[] update = status_updateHelper.read (in);
           persisted_by_indexing_engine (batch_id, rts_column, update);
           out = $rh.createReply();
         } catch (no.zenlara.idl.orb.statusservice.in_recovery_mode ex) {
           out = $rh.createExceptionReply ();
           no.zenlara.idl.orb.statusservice.in_recovery_modeHelper.write (out, ex);
         }
         break;
       }
       //add_collection
       case 6:  
       {
         try {
           String collection = in.read_string ();
           add_collection (collection);
           out = $rh.createReply();
         } catch (no.zenlara.idl.orb.statusservice.in_recovery_mode ex) {
           out = $rh.createExceptionReply ();
           no.zenlara.idl.orb.statusservice.in_recovery_modeHelper.write (out, ex);
         }
         break;
       }
       //remove_collection
       case 7:  
       {
         try {
           String collection = in.read_string ();
           // Unlike add_collection, removal can also report configuration_error to the caller.
           remove_collection (collection);
           out = $rh.createReply();
         } catch (no.zenlara.idl.orb.statusservice.in_recovery_mode ex) {
           out = $rh.createExceptionReply ();
           no.zenlara.idl.orb.statusservice.in_recovery_modeHelper.write (out, ex);
         } catch (no.zenlara.idl.orb.statusservice.configuration_error ex) {
           out = $rh.createExceptionReply ();
           no.zenlara.idl.orb.statusservice.configuration_errorHelper.write (out, ex);
         }
         break;
       }
       //collection_removed_from_rts
       case 8:  
       {
         try {
           // The collection name comes first, then the column, matching the order in which the
           // client writes them.
           String collecton = in.read_string ();
           int rts_column = in.read_long ();
           collection_removed_from_rts (collecton, rts_column);
           out = $rh.createReply();
         } catch (no.zenlara.idl.orb.statusservice.in_recovery_mode ex) {
           out = $rh.createExceptionReply ();
           no.zenlara.idl.orb.statusservice.in_recovery_modeHelper.write (out, ex);
         } catch (no.zenlara.idl.orb.statusservice.unknown_collection_error ex) {
           out = $rh.createExceptionReply ();
           no.zenlara.idl.orb.statusservice.unknown_collection_errorHelper.write (out, ex);
         } catch (no.zenlara.idl.orb.statusservice.configuration_error ex) {
           out = $rh.createExceptionReply ();
           no.zenlara.idl.orb.statusservice.configuration_errorHelper.write (out, ex);
         }
         break;
       }
       default:
         // This default is reachable only if _methods holds a number with no case here. It rejects
         // such a request the same way as an unknown name.
         throw new org.omg.CORBA.BAD_OPERATION (0, CompletionStatus.COMPLETED_MAYBE);
    }
    // Each case sets out or leaves by throwing, so a non-null reply is returned on every normal
    // path.
    return out;
  }
  public String[] _all_interfaces (POA poa, byte[] objectId)
  {
    // Returns a clone so callers cannot change the shared static array.
    return (String[])__ids.clone ();
  }

  public update _this() 
  {
    // The object reference from _this_object is passed through updateHelper.narrow, which gives a
    // typed update.
    return updateHelper.narrow(super._this_object());
  }

  public update _this(ORB orb) 
  {
    // Same as _this(), but the reference is obtained through the supplied orb.
    return updateHelper.narrow(super._this_object(orb));
  }

}
