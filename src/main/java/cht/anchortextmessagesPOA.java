/*
 * Server-side skeleton base for anchortextmessages. A concrete servant subclasses it, and the ORB
 * calls _invoke with an operation name to dispatch a request. The operations interface declares no
 * methods and _methods is given no entries, so every lookup misses and raises BAD_OPERATION.
 * _all_interfaces reports the one repository id, and _this narrows the servant's object reference
 * through the helper.
 */
package cht;

public abstract class anchortextmessagesPOA extends org.omg.PortableServer.Servant
 implements cht.anchortextmessagesOperations, org.omg.CORBA.portable.InvokeHandler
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
    "IDL:cht/anchortextmessages:1.0"};

  public String[] _all_interfaces (org.omg.PortableServer.POA poa, byte[] objectId)
  {
    // Returns a copy so callers cannot alter the shared static id array.
    return (String[])__ids.clone ();
  }

  public anchortextmessages _this()
  {
    return anchortextmessagesHelper.narrow(
    super._this_object());
  }

  public anchortextmessages _this(org.omg.CORBA.ORB orb)
  {
    return anchortextmessagesHelper.narrow(
    super._this_object(orb));
  }

} // class anchortextmessagesPOA
