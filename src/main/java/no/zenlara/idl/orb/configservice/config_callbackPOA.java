/*
 * Server-side base for config_callback. _invoke maps the operation name to a number, reads the
 * collection name when there is one, and calls the subclass method. It then creates an empty
 * reply, because neither operation returns a value or declares an exception.
 */
package no.zenlara.idl.orb.configservice;

public abstract class config_callbackPOA extends org.omg.PortableServer.Servant
 implements no.zenlara.idl.orb.configservice.config_callbackOperations, org.omg.CORBA.portable.InvokeHandler
{
  /**
   * The keys must match the operation names in requests, and the numbers must match the case
   * labels below. The table is filled once at class load.
   */
  final private static java.util.Hashtable methods = new java.util.Hashtable();
  static
  {
    methods.put ("collection_changed", new java.lang.Integer (0));
    methods.put ("clusters_changed", new java.lang.Integer (1));
  }

  public org.omg.CORBA.portable.OutputStream _invoke (String $method,
                                org.omg.CORBA.portable.InputStream in,
                                org.omg.CORBA.portable.ResponseHandler $rh)
  {
    org.omg.CORBA.portable.OutputStream out = null;
    java.lang.Integer __method = (java.lang.Integer)methods.get ($method);
    // An unknown operation name becomes BAD_OPERATION, with completion marked as maybe.
    if (__method == null)
      throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);

    switch (__method.intValue ())
    {

       case 0:  // interfaces/configservice/config_callback/collection_changed
       {
         // The only argument is read before the call, and the reply is created after it.
         String collectionname = in.read_string ();
         this.collection_changed (collectionname);
         out = $rh.createReply();
         break;
       }

       case 1:  // interfaces/configservice/config_callback/clusters_changed
       {
         // No arguments to read. The reply carries no body.
         this.clusters_changed ();
         out = $rh.createReply();
         break;
       }

       default:
         // Reached only if the table holds a number that has no case.
         throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
    }

    return out;
  } // _invoke

  // Type-specific CORBA::Object operations
  private static String[] __ids = {
    "IDL:interfaces/configservice/config_callback:1.1"};

  public String[] _all_interfaces (org.omg.PortableServer.POA poa, byte[] objectId)
  {
    // Both arguments are ignored. The clone stops callers from changing the shared static array.
    return (String[])__ids.clone ();
  }

  public config_callback _this() 
  {
    return config_callbackHelper.narrow(
    super._this_object());
  }

  public config_callback _this(org.omg.CORBA.ORB orb) 
  {
    return config_callbackHelper.narrow(
    super._this_object(orb));
  }

} // class config_callbackPOA
