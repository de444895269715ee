/*
 * Server-side base for the config service: a subclass implements configOperations, and the ORB
 * passes each request to _invoke with the operation name and request stream. _invoke maps the name
 * to a number through a static table and reads the arguments in the order they were sent. It then
 * calls the subclass method, asks the response handler for a reply stream, and writes the result.
 * A config_exception from one of the three operations that declare it is returned as an exception
 * reply instead.
 */
package no.zenlara.idl.orb.configservice;

import cht.configservicePackage.cheetahHelper;

public abstract class configPOA extends org.omg.PortableServer.Servant
 implements no.zenlara.idl.orb.configservice.configOperations, org.omg.CORBA.portable.InvokeHandler
{
  /**
   * Maps each operation name to its case number in _invoke. It is filled once when the class loads
   * and only read afterwards, so these numbers and the case labels must stay in step.
   */
  final private static java.util.Hashtable methods = new java.util.Hashtable();
  static
  {
    methods.put ("get_content_distributor", new java.lang.Integer (0));
    methods.put ("get_cluster_search_dispatcher", new java.lang.Integer (1));
    methods.put ("get_collection_list", new java.lang.Integer (2));
    methods.put ("get_clusters", new java.lang.Integer (3));
    methods.put ("get_cluster_collections", new java.lang.Integer (4));
    methods.put ("get_collection_cluster", new java.lang.Integer (5));
    methods.put ("get_number_of_columns", new java.lang.Integer (6));
    methods.put ("get_active_module_list", new java.lang.Integer (7));
    methods.put ("collection_deleted", new java.lang.Integer (8));
    methods.put ("get_num_cluster_column_rows", new java.lang.Integer (9));
    methods.put ("get_log_server", new java.lang.Integer (10));
  }

  public org.omg.CORBA.portable.OutputStream _invoke (String $method,
                                org.omg.CORBA.portable.InputStream in,
                                org.omg.CORBA.portable.ResponseHandler $rh)
  {
    org.omg.CORBA.portable.OutputStream out = null;
    java.lang.Integer __method = (java.lang.Integer)methods.get ($method);
    // A name missing from the table becomes BAD_OPERATION, with completion marked as maybe.
    if (__method == null)
      throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);

    switch (__method.intValue ())
    {

       case 0:  // interfaces/configservice/config/get_content_distributor
       {
         // This operation takes no arguments, so nothing is read from the request. The reply
         // stream is created only after the implementation returns.
         byte $result[] = null;
         $result = this.get_content_distributor ();
         out = $rh.createReply();
         // Every byte array result in this switch is written through cheetahHelper.
         cheetahHelper.write (out, $result);
         break;
       }

       case 1:  // interfaces/configservice/config/get_cluster_search_dispatcher
       {
         // The try covers the argument read as well as the call, but only config_exception is
         // caught. Any other exception leaves _invoke.
         try {
           String cluster_name = in.read_string ();
           byte $result[] = null;
           $result = this.get_cluster_search_dispatcher (cluster_name);
           out = $rh.createReply();
           cheetahHelper.write (out, $result);
         } catch (no.zenlara.idl.orb.configservice.config_exception $ex) {
           // Reached only if the read or the call threw, which is before createReply ran. The
           // exception body is therefore the only reply written.
           out = $rh.createExceptionReply ();
           no.zenlara.idl.orb.configservice.config_exceptionHelper.write (out, $ex);
         }
         break;
       }

       case 2:  // interfaces/configservice/config/get_collection_list
       {
         byte $result[] = null;
         $result = this.get_collection_list ();
         out = $rh.createReply();
         cheetahHelper.write (out, $result);
         break;
       }

       case 3:  // interfaces/configservice/config/get_clusters
       {
         byte $result[] = null;
         $result = this.get_clusters ();
         out = $rh.createReply();
         cheetahHelper.write (out, $result);
         break;
       }

       case 4:  // interfaces/configservice/config/get_cluster_collections
       {
         try {
           String cluster_name = in.read_string ();
           byte $result[] = null;
           $result = this.get_cluster_collections (cluster_name);
           out = $rh.createReply();
           cheetahHelper.write (out, $result);
         } catch (no.zenlara.idl.orb.configservice.config_exception $ex) {
           out = $rh.createExceptionReply ();
           no.zenlara.idl.orb.configservice.config_exceptionHelper.write (out, $ex);
         }
         break;
       }

       case 5:  // interfaces/configservice/config/get_collection_cluster
       {
         // String arguments and results use read_string and write_string directly, with no helper.
         String collection_name = in.read_string ();
         String $result = null;
         $result = this.get_collection_cluster (collection_name);
         out = $rh.createReply();
         out.write_string ($result);
         break;
       }

       case 6:  // interfaces/configservice/config/get_number_of_columns
       {
         String cluster_name = in.read_string ();
         // The zero is overwritten by the call. The result goes out as a CORBA long, which maps to
         // a Java int.
         int $result = (int)0;
         $result = this.get_number_of_columns (cluster_name);
         out = $rh.createReply();
         out.write_long ($result);
         break;
       }

       case 7:  // interfaces/configservice/config/get_active_module_list
       {
         String module_type_name = in.read_string ();
         byte $result[] = null;
         $result = this.get_active_module_list (module_type_name);
         out = $rh.createReply();
         cheetahHelper.write (out, $result);
         break;
       }

       case 8:  // interfaces/configservice/config/collection_deleted
       {
         String collection_name = in.read_string ();
         this.collection_deleted (collection_name);
         // The operation returns nothing, so nothing is written after createReply.
         out = $rh.createReply();
         break;
       }

       case 9:  // interfaces/configservice/config/get_num_cluster_column_rows
       {
         try {
           String cluster_name = in.read_string ();
           // Arguments are read in the order they are declared: cluster name first, then column
           // number. Reading them in another order would misread the request.
           int column_num = in.read_long ();
           int $result = (int)0;
           $result = this.get_num_cluster_column_rows (cluster_name, column_num);
           out = $rh.createReply();
           out.write_long ($result);
         } catch (no.zenlara.idl.orb.configservice.config_exception $ex) {
           out = $rh.createExceptionReply ();
           no.zenlara.idl.orb.configservice.config_exceptionHelper.write (out, $ex);
         }
         break;
       }

       case 10:  // interfaces/configservice/config/get_log_server
       {
         byte $result[] = null;
         $result = this.get_log_server ();
         out = $rh.createReply();
         cheetahHelper.write (out, $result);
         break;
       }

       // Unreachable while every number in the table has a case. It guards against a table entry
       // added without a matching case.
       default:
         throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
    }

    // out is never null here, because every case assigns a reply stream or throws.
    return out;
  } // _invoke

  // Type-specific CORBA::Object operations
  private static String[] __ids = {
    "IDL:interfaces/configservice/config:1.1"};

  public String[] _all_interfaces (org.omg.PortableServer.POA poa, byte[] objectId)
  {
    // Both arguments are ignored. The clone stops callers from altering the shared static array.
    return (String[])__ids.clone ();
  }

  public config _this() 
  {
    // Gets this servant's reference from the inherited _this_object and narrows it to config.
    return configHelper.narrow(
    super._this_object());
  }

  public config _this(org.omg.CORBA.ORB orb) 
  {
    // Same as _this(), but the reference comes from the given ORB.
    return configHelper.narrow(
    super._this_object(orb));
  }

} // class configPOA
