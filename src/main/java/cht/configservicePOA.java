/*
 * Server-side skeleton base for configservice, which a concrete servant subclasses; the ORB hands
 * requests to _invoke by operation name. With no operations declared and nothing put into
 * _methods, each lookup returns null and BAD_OPERATION is thrown. _all_interfaces gives the single
 * repository id, and both _this forms narrow the servant's object reference via the helper.
 */
package cht;

public abstract class configservicePOA extends org.omg.PortableServer.Servant
 implements cht.configserviceOperations, org.omg.CORBA.portable.InvokeHandler
{

  private static java.util.Hashtable _methods = new java.util.Hashtable ();

  public org.omg.CORBA.portable.OutputStream _invoke (String $method,
                                org.omg.CORBA.portable.InputStream in,
                                org.omg.CORBA.portable.ResponseHandler $rh)
  {
    org.omg.CORBA.portable.OutputStream out = null;
    java.lang.Integer __method = (java.lang.Integer)_methods.get ($method);
    if (__method == null)
      throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);

    return out;
  }

  private static String[] __ids = {
    "IDL:cht/configservice:1.0"};

  public String[] _all_interfaces (org.omg.PortableServer.POA poa, byte[] objectId)
  {
    // A copy is returned so the static id array cannot be changed by a caller.
    return (String[])__ids.clone ();
  }

  public configservice _this()
  {
    return configserviceHelper.narrow(
    super._this_object());
  }

  public configservice _this(org.omg.CORBA.ORB orb)
  {
    return configserviceHelper.narrow(
    super._this_object(orb));
  }

} // class configservicePOA
