/*
 * Client proxy for the storage-service db_report interface. Each method opens a request on the
 * delegate, writes its arguments, invokes it and returns on a normal reply. A user exception
 * arrives as an ApplicationException and is mapped by repository id to the declared Java
 * exception; any other id surfaces as MARSHAL. A RemarshalException makes the method call itself
 * again with the same arguments. Java serialization stores the reference as a string and rebuilds
 * the delegate through a static ORB that all instances share.
 */
package no.zenlara.idl.orb.storageservice;

import cht.storageservicePackage.db_recordsetHelper;
import cht.storageservicePackage.db_recordsetlistHelper;

import java.io.IOException;
import java.io.ObjectInputStream;

import org.omg.CORBA.ORB;

public class _db_reportStub extends org.omg.CORBA.portable.ObjectImpl implements no.zenlara.idl.orb.storageservice.db_report
{
  public void report (byte[] record) throws no.zenlara.idl.orb.storageservice.internal_error, no.zenlara.idl.orb.storageservice.key_too_long {
    org.omg.CORBA.portable.InputStream _in = null;
    try {
    org.omg.CORBA.portable.OutputStream _out = null;
    // The true flag asks for a reply, so the call waits for the server's answer or exception.
    _out = _request ("report", true);
    db_recordsetHelper.write (_out, record);
    // Nothing is read back because report returns void. _in is still kept so the finally block can
    // release the reply.
    _in = _invoke (_out);
    return  ;
  }
  catch   (final org.omg.CORBA.portable.ApplicationException _ex) {
      _in = _ex.getInputStream ();
      String _id = _ex.getId ();
      // These ids must equal the ones the server side writes. If they differ, the client sees
      // MARSHAL instead of the declared exception.
      if   (_id.equals ("IDL:interfaces/storageservice/internal_error:1.0")) {
        throw no.zenlara.idl.orb.storageservice.internal_errorHelper.read (_in);
      }
      else       if   (_id.equals ("IDL:interfaces/storageservice/key_too_long:1.0")) {
        throw no.zenlara.idl.orb.storageservice.key_too_longHelper.read (_in);
      }
      else {
        throw new org.omg.CORBA.MARSHAL (_id);
      }
  }
  catch   (final org.omg.CORBA.portable.RemarshalException _rm) {
    // When the ORB asks for the request to be sent again, the stub rebuilds it from the original
    // arguments by calling itself.
    report (record);
    return  ;
  }
  finally {
  // Runs on success, on a declared exception and after a retry, so every reply stream is handed
  // back to the ORB.
  this._releaseReply (_in);
}
  }
  public void report_list (byte[] records) throws no.zenlara.idl.orb.storageservice.key_too_long, no.zenlara.idl.orb.storageservice.internal_error {
    org.omg.CORBA.portable.InputStream _in = null;
    try {
    org.omg.CORBA.portable.OutputStream _out = null;
    _out = _request ("report_list", true);
    // The whole list goes in one request, so one reply or one exception covers every record in it.
    db_recordsetlistHelper.write (_out, records);
    _in = _invoke (_out);
    return  ;
  }
  catch   (final org.omg.CORBA.portable.ApplicationException _ex) {
      _in = _ex.getInputStream ();
      String _id = _ex.getId ();
      if   (_id.equals ("IDL:interfaces/storageservice/key_too_long:1.0")) {
        throw no.zenlara.idl.orb.storageservice.key_too_longHelper.read (_in);
      }
      else       if   (_id.equals ("IDL:interfaces/storageservice/internal_error:1.0")) {
        throw no.zenlara.idl.orb.storageservice.internal_errorHelper.read (_in);
      }
      else {
        throw new org.omg.CORBA.MARSHAL (_id);
      }
  }
  catch   (final org.omg.CORBA.portable.RemarshalException _rm) {
    report_list (records);
    return  ;
  }
  finally {
  this._releaseReply (_in);
}
  }
  public void flush () throws no.zenlara.idl.orb.storageservice.internal_error {
    org.omg.CORBA.portable.InputStream _in = null;
    try {
    org.omg.CORBA.portable.OutputStream _out = null;
    // flush sends no arguments; its only possible declared failure is internal_error.
    _out = _request ("flush", true);
    _in = _invoke (_out);
    return  ;
  }
  catch   (final org.omg.CORBA.portable.ApplicationException _ex) {
      _in = _ex.getInputStream ();
      String _id = _ex.getId ();
      if   (_id.equals ("IDL:interfaces/storageservice/internal_error:1.0")) {
        throw no.zenlara.idl.orb.storageservice.internal_errorHelper.read (_in);
      }
      else {
        throw new org.omg.CORBA.MARSHAL (_id);
      }
  }
  catch   (final org.omg.CORBA.portable.RemarshalException _rm) {
    flush ();
    return  ;
  }
  finally {
  this._releaseReply (_in);
}
  }
  private static String[] __ids = { "IDL:interfaces/storageservice/db_report:1.1"};
  public String[] _ids ()
  {
    // Returns a copy so callers cannot change the shared id array.
    return (String[]) __ids.clone ();
  }
  private static ORB __orb;

  /**
   * Synchronized so concurrent deserialization initialises only one ORB. Every caller passes null
   * args and props, so the ORB always starts with default settings.
   */
  private static synchronized ORB _sharedOrb (String[] args, java.util.Properties props)
  {
    if (__orb == null)
      __orb = ORB.init (args, props);
    return __orb;
  }
  private void readObject (final ObjectInputStream s) throws IOException
  {
    // Java serialization keeps only the stringified reference. The delegate is rebuilt from it,
    // and one ORB, initialised on first use, is shared.
    String str = s.readUTF ();
    String[] args = null;
    java.util.Properties props = null;
    org.omg.CORBA.Object obj = _sharedOrb (args, props).string_to_object (str);
    // Only the delegate of the parsed reference is kept. This stub adopts it, so later calls use
    // that reference's connection state.
    org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl) obj)._get_delegate ();
    _set_delegate (delegate);
  }
  private void writeObject (final java.io.ObjectOutputStream s) throws IOException
  {
    String[] args = null;
    java.util.Properties props = null;
    // The reference is written as a string, which readObject parses back through the same shared
    // ORB.
    String str = _sharedOrb (args, props).object_to_string (this);
    s.writeUTF (str);
  }
}
