/*
 * Client proxy for the storage-service db_write interface: set, set_list, remove, remove_list,
 * remove_all and flush. Each method builds a request expecting a reply, writes its arguments with
 * the matching helper or as a string, and invokes it. Declared exceptions come back by repository
 * id and are rethrown as Java exceptions; any other id becomes MARSHAL. A RemarshalException
 * repeats the call with the same arguments. The reply stream is released in finally on every path.
 * Serialization writes the stringified reference and restores the delegate through a lazily
 * created static ORB.
 */
package no.zenlara.idl.orb.storageservice;

import cht.storageservicePackage.db_keylistHelper;
import cht.storageservicePackage.db_recordsetHelper;
import cht.storageservicePackage.db_recordsetlistHelper;

import java.io.IOException;
import java.io.ObjectInputStream;

import org.omg.CORBA.ORB;

public class _db_writeStub extends org.omg.CORBA.portable.ObjectImpl implements no.zenlara.idl.orb.storageservice.db_write
{
  public void set (byte[] record) throws no.zenlara.idl.orb.storageservice.internal_error, no.zenlara.idl.orb.storageservice.key_too_long {
    org.omg.CORBA.portable.InputStream _in = null;
    try {
    org.omg.CORBA.portable.OutputStream _out = null;
    // The operation name must match the server's dispatch table exactly. The true flag makes the
    // call wait for a reply.
    _out = _request ("set", true);
    db_recordsetHelper.write (_out, record);
    // A void operation returns as soon as a normal reply arrives. _in is kept only so finally can
    // release it.
    _in = _invoke (_out);
    return  ;
  }
  catch   (final org.omg.CORBA.portable.ApplicationException _ex) {
      _in = _ex.getInputStream ();
      String _id = _ex.getId ();
      // The server's exception id selects which helper reads the exception body. An id outside
      // this list is reported as MARSHAL, carrying that id.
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
    // Resends by calling itself with the unchanged record.
    set (record);
    return  ;
  }
  finally {
  // Executes after a return, a throw or a retry, so the reply buffer is returned to the ORB each
  // time.
  this._releaseReply (_in);
}
  }
  public void set_list (byte[] records) throws no.zenlara.idl.orb.storageservice.key_too_long, no.zenlara.idl.orb.storageservice.internal_error {
    org.omg.CORBA.portable.InputStream _in = null;
    try {
    org.omg.CORBA.portable.OutputStream _out = null;
    _out = _request ("set_list", true);
    // The record list is sent as one request, so one exception covers the whole batch.
    db_recordsetlistHelper.write (_out, records);
    _in = _invoke (_out);
    return  ;
  }
  catch   (final org.omg.CORBA.portable.ApplicationException _ex) {
      _in = _ex.getInputStream ();
      String _id = _ex.getId ();
      // The same two exception ids as set are checked, in the opposite order, which makes no
      // difference because the ids are distinct.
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
    set_list (records);
    return  ;
  }
  finally {
  this._releaseReply (_in);
}
  }
  public void remove (String key) throws no.zenlara.idl.orb.storageservice.internal_error {
    org.omg.CORBA.portable.InputStream _in = null;
    try {
    org.omg.CORBA.portable.OutputStream _out = null;
    _out = _request ("remove", true);
    // A single key is sent as a plain CORBA string, while remove_list uses the key-list helper.
    _out.write_string (key);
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
    remove (key);
    return  ;
  }
  finally {
  this._releaseReply (_in);
}
  }
  public void remove_list (byte[] keys) throws no.zenlara.idl.orb.storageservice.internal_error {
    org.omg.CORBA.portable.InputStream _in = null;
    try {
    org.omg.CORBA.portable.OutputStream _out = null;
    _out = _request ("remove_list", true);
    // All keys go in one request. Only internal_error is declared, so key length is not reported
    // for removals.
    db_keylistHelper.write (_out, keys);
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
    remove_list (keys);
    return  ;
  }
  finally {
  this._releaseReply (_in);
}
  }
  public void remove_all () throws no.zenlara.idl.orb.storageservice.internal_error {
    org.omg.CORBA.portable.InputStream _in = null;
    try {
    org.omg.CORBA.portable.OutputStream _out = null;
    // remove_all carries no arguments; the whole effect is decided on the server side.
    _out = _request ("remove_all", true);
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
    remove_all ();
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
    // flush has no arguments and shares the single internal_error mapping used by the removal
    // methods.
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
  private static String[] __ids = { "IDL:interfaces/storageservice/db_write:1.1"};
  public String[] _ids ()
  {
    // Returns a copy so the static id array stays unchanged.
    return (String[]) __ids.clone ();
  }
  private static ORB __orb;

  /**
   * Synchronized so only one ORB is created when several stubs deserialize at once. Null args and
   * props mean the ORB always uses default settings.
   */
  private static synchronized ORB _sharedOrb (String[] args, java.util.Properties props)
  {
    if (__orb == null)
      __orb = ORB.init (args, props);
    return __orb;
  }
  private void readObject (final ObjectInputStream s) throws IOException
  {
    // Rebuilds the delegate from the stringified reference written by writeObject. One ORB is
    // initialised on first use and shared.
    String str = s.readUTF ();
    String[] args = null;
    java.util.Properties props = null;
    org.omg.CORBA.Object obj = _sharedOrb (args, props).string_to_object (str);
    // The parsed reference's delegate is moved into this stub. After that, calls on this stub use
    // the restored connection state.
    org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl) obj)._get_delegate ();
    _set_delegate (delegate);
  }
  private void writeObject (final java.io.ObjectOutputStream s) throws IOException
  {
    String[] args = null;
    java.util.Properties props = null;
    // Writes the stringified reference, which readObject turns back into a delegate through the
    // same shared ORB.
    String str = _sharedOrb (args, props).object_to_string (this);
    s.writeUTF (str);
  }
}
