/*
 * Server-side skeleton. The ORB passes each incoming request to _invoke, which maps the operation
 * name to an index, reads the arguments, calls the abstract operation a subclass implements, and
 * marshals either an empty reply or an internal_error. The name table is filled once in a static
 * block and only read afterwards. _this turns the servant into a typed reference through the
 * helper.
 */
package no.zenlara.idl.orb.indexing;

public abstract class indexer_adminPOA
  extends org.omg.PortableServer.Servant
  implements no.zenlara.idl.orb.indexing.indexer_adminOperations, org.omg.CORBA.portable.InvokeHandler
{

  /**
   * Maps operation names to case indexes. The numbers must match the case labels in _invoke, and a
   * name missing from the table never reaches the switch.
   */
  private static java.util.Hashtable _methods = new java.util.Hashtable();
  static
  {
    _methods.put ("set_smallest_index_delay", new java.lang.Integer (0));
    _methods.put ("set_blacklist_interval", new java.lang.Integer (1));
    _methods.put ("set_property_update_interval", new java.lang.Integer (2));
    _methods.put ("set_delete_docs_interval", new java.lang.Integer (3));
    _methods.put ("set_next_index_trigger", new java.lang.Integer (4));
    _methods.put ("set_hours_until_remove", new java.lang.Integer (5));
    _methods.put ("add_purge_query", new java.lang.Integer (6));
    _methods.put ("suspend", new java.lang.Integer (7));
    _methods.put ("resume", new java.lang.Integer (8));
    _methods.put ("suspend_indexing", new java.lang.Integer (9));
    _methods.put ("resume_indexing", new java.lang.Integer (10));
    _methods.put ("suspend_docapi", new java.lang.Integer (11));
    _methods.put ("resume_docapi", new java.lang.Integer (12));
    _methods.put ("reset_index", new java.lang.Integer (13));
    _methods.put ("force_cleanup", new java.lang.Integer (14));
    _methods.put ("reprocess_ft_store", new java.lang.Integer (15));
  }

  public org.omg.CORBA.portable.OutputStream _invoke (String $method,
                                org.omg.CORBA.portable.InputStream in,
                                org.omg.CORBA.portable.ResponseHandler $rh)
  {
    org.omg.CORBA.portable.OutputStream out = null;
    // An unknown name, such as a misspelt operation, throws BAD_OPERATION with COMPLETED_MAYBE
    // before any argument is read.
    java.lang.Integer __method_id = (java.lang.Integer)_methods.get ($method);
    if (__method_id == null)
      throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);

    switch (__method_id.intValue ())
    {


       // Every case follows this pattern: read the arguments in declaration order, call the
       // servant, and only then create the normal reply, so a thrown internal_error can still
       // produce an exception reply. Other exceptions are not caught here and propagate to the
       // ORB.
       case 0:  // indexing/indexer_admin/set_smallest_index_delay
       {
         try {
           int delay = in.read_long();
           this.set_smallest_index_delay(delay);
           // No result is written; the empty reply only reports success.
           out = $rh.createReply();
         } catch (no.zenlara.idl.orb.indexing.internal_error ex) {
           // The exception reply carries the internal_error, serialized by its helper so the
           // caller can rebuild it.
           out = $rh.createExceptionReply();
           no.zenlara.idl.orb.indexing.internal_errorHelper.write (out, ex);
         }
         break;
       }


       case 1:  // indexing/indexer_admin/set_blacklist_interval
       {
         try {
           int interval = in.read_long();
           this.set_blacklist_interval(interval);
           out = $rh.createReply();
         } catch (no.zenlara.idl.orb.indexing.internal_error ex) {
           out = $rh.createExceptionReply();
           no.zenlara.idl.orb.indexing.internal_errorHelper.write (out, ex);
         }
         break;
       }


       case 2:  // indexing/indexer_admin/set_property_update_interval
       {
         try {
           int interval = in.read_long();
           this.set_property_update_interval(interval);
           out = $rh.createReply();
         } catch (no.zenlara.idl.orb.indexing.internal_error ex) {
           out = $rh.createExceptionReply();
           no.zenlara.idl.orb.indexing.internal_errorHelper.write (out, ex);
         }
         break;
       }


       case 3:  // indexing/indexer_admin/set_delete_docs_interval
       {
         try {
           int interval = in.read_long();
           this.set_delete_docs_interval(interval);
           out = $rh.createReply();
         } catch (no.zenlara.idl.orb.indexing.internal_error ex) {
           out = $rh.createExceptionReply();
           no.zenlara.idl.orb.indexing.internal_errorHelper.write (out, ex);
         }
         break;
       }


       case 4:  // indexing/indexer_admin/set_next_index_trigger
       {
         try {
           int filter_feed_trigger = in.read_long();
           this.set_next_index_trigger(filter_feed_trigger);
           out = $rh.createReply();
         } catch (no.zenlara.idl.orb.indexing.internal_error ex) {
           out = $rh.createExceptionReply();
           no.zenlara.idl.orb.indexing.internal_errorHelper.write (out, ex);
         }
         break;
       }


       case 5:  // indexing/indexer_admin/set_hours_until_remove
       {
         try {
           int hours = in.read_long();
           this.set_hours_until_remove(hours);
           out = $rh.createReply();
         } catch (no.zenlara.idl.orb.indexing.internal_error ex) {
           out = $rh.createExceptionReply();
           no.zenlara.idl.orb.indexing.internal_errorHelper.write (out, ex);
         }
         break;
       }


       // This operation's single argument is an IDL string, not a long.
       case 6:  // indexing/indexer_admin/add_purge_query
       {
         try {
           java.lang.String query = in.read_string();
           this.add_purge_query(query);
           out = $rh.createReply();
         } catch (no.zenlara.idl.orb.indexing.internal_error ex) {
           out = $rh.createExceptionReply();
           no.zenlara.idl.orb.indexing.internal_errorHelper.write (out, ex);
         }
         break;
       }


       // Operations from here on take no arguments, so nothing is read from in before the call.
       case 7:  // indexing/indexer_admin/suspend
       {
         try {
           this.suspend();
           out = $rh.createReply();
         } catch (no.zenlara.idl.orb.indexing.internal_error ex) {
           out = $rh.createExceptionReply();
           no.zenlara.idl.orb.indexing.internal_errorHelper.write (out, ex);
         }
         break;
       }


       case 8:  // indexing/indexer_admin/resume
       {
         try {
           this.resume();
           out = $rh.createReply();
         } catch (no.zenlara.idl.orb.indexing.internal_error ex) {
           out = $rh.createExceptionReply();
           no.zenlara.idl.orb.indexing.internal_errorHelper.write (out, ex);
         }
         break;
       }


       case 9:  // indexing/indexer_admin/suspend_indexing
       {
         try {
           this.suspend_indexing();
           out = $rh.createReply();
         } catch (no.zenlara.idl.orb.indexing.internal_error ex) {
           out = $rh.createExceptionReply();
           no.zenlara.idl.orb.indexing.internal_errorHelper.write (out, ex);
         }
         break;
       }


       case 10:  // indexing/indexer_admin/resume_indexing
       {
         try {
           this.resume_indexing();
           out = $rh.createReply();
         } catch (no.zenlara.idl.orb.indexing.internal_error ex) {
           out = $rh.createExceptionReply();
           no.zenlara.idl.orb.indexing.internal_errorHelper.write (out, ex);
         }
         break;
       }


       case 11:  // indexing/indexer_admin/suspend_docapi
       {
         try {
           this.suspend_docapi();
           out = $rh.createReply();
         } catch (no.zenlara.idl.orb.indexing.internal_error ex) {
           out = $rh.createExceptionReply();
           no.zenlara.idl.orb.indexing.internal_errorHelper.write (out, ex);
         }
         break;
       }


       case 12:  // indexing/indexer_admin/resume_docapi
       {
         try {
           this.resume_docapi();
           out = $rh.createReply();
         } catch (no.zenlara.idl.orb.indexing.internal_error ex) {
           out = $rh.createExceptionReply();
           no.zenlara.idl.orb.indexing.internal_errorHelper.write (out, ex);
         }
         break;
       }


       case 13:  // indexing/indexer_admin/reset_index
       {
         try {
           this.reset_index();
           out = $rh.createReply();
         } catch (no.zenlara.idl.orb.indexing.internal_error ex) {
           out = $rh.createExceptionReply();
           no.zenlara.idl.orb.indexing.internal_errorHelper.write (out, ex);
         }
         break;
       }


       case 14:  // indexing/indexer_admin/force_cleanup
       {
         try {
           this.force_cleanup();
           out = $rh.createReply();
         } catch (no.zenlara.idl.orb.indexing.internal_error ex) {
           out = $rh.createExceptionReply();
           no.zenlara.idl.orb.indexing.internal_errorHelper.write (out, ex);
         }
         break;
       }


       case 15:  // indexing/indexer_admin/reprocess_ft_store
       {
         try {
           this.reprocess_ft_store();
           out = $rh.createReply();
         } catch (no.zenlara.idl.orb.indexing.internal_error ex) {
           out = $rh.createExceptionReply();
           no.zenlara.idl.orb.indexing.internal_errorHelper.write (out, ex);
         }
         break;
       }

       // Reached only if the table held an index with no matching case; it fails the same way as
       // an unknown name.
       default:
         throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
    }

    // out is non-null on every path that reaches here, because each case assigns it in both the
    // normal and the exception branch.
    return out;
  } // _invoke

  // Type-specific CORBA::Object operations
  private static String[] __ids = {
    "IDL:interfaces/indexing/indexer_admin:1.1"};

  /**
   * Returns a copy of the ids whatever poa and objectId are, so callers cannot modify the shared
   * array.
   */
  public String[] _all_interfaces(org.omg.PortableServer.POA poa, byte[] objectId)
  {
    return (String[])__ids.clone();
  }

  /**
   * Gets this servant's reference from the inherited _this_object and narrows it through the
   * helper, which may wrap it in a stub.
   */
  public indexer_admin _this()
  {
    return indexer_adminHelper.narrow(super._this_object());
  }

  /**
   * Same, but obtains the reference using the given ORB.
   */
  public indexer_admin _this(org.omg.CORBA.ORB orb)
  {
    return indexer_adminHelper.narrow(super._this_object(orb));
  }


} // class indexer_adminPOA
