/*
 * Client-side proxy for a remote indexing session. Each public method marshals its arguments into
 * a request through the inherited delegate, waits for the reply, and unmarshals either the result
 * or one of its declared user exceptions. All calls follow one sequence: _request opens a stream
 * that expects a reply, _invoke blocks for the answer, and finally hands the reply stream back
 * through _releaseReply, even when in is still null. Java serialization stores the stub as a
 * stringified reference and restores it through one ORB that all instances share.
 */
package no.zenlara.idl.orb.indexing;

/**
 * Usable only once a delegate is set, as readObject does; callers see it through the session
 * interface.
 */
public class _sessionStub
  extends org.omg.CORBA.portable.ObjectImpl
  implements no.zenlara.idl.orb.indexing.session
{

  // Constructors

  // NOTE: If the default constructor is used, the object is useless
  // until _set_delegate(Delegate del) is called.
  public _sessionStub()
  {
  }

  /**
   * The reply holds one IDL long, read as a 32-bit int. No user exceptions are declared, so any
   * ApplicationException becomes a MARSHAL carrying its repository id.
   */
  public int get_client_id(
    )
  {
    org.omg.CORBA.portable.InputStream in = null;
    try {
      // true marks the call as expecting a reply, which the result read below relies on.
      org.omg.CORBA.portable.OutputStream out = this._request("get_client_id", true);
      in = this._invoke(out);
      int ret = in.read_long();
      return ret;
    } catch (org.omg.CORBA.portable.ApplicationException ex) {
      in = ex.getInputStream();
      java.lang.String _id = ex.getId();
      throw new org.omg.CORBA.MARSHAL(_id);
    } catch (org.omg.CORBA.portable.RemarshalException _rm) {
      // The delegate asks for the request to be rebuilt, so the whole call starts again with a
      // fresh request, and each attempt releases its own reply stream.
      return get_client_id(
        );
    } finally {
      this._releaseReply(in);
    }
  } // get_client_id

  /**
   * Same sequence as get_client_id, but reads an IDL long long, so the uid keeps all 64 bits.
   */
  public long get_current_uid(
    )
  {
    org.omg.CORBA.portable.InputStream in = null;
    try {
      org.omg.CORBA.portable.OutputStream out = this._request("get_current_uid", true);
      in = this._invoke(out);
      long ret = in.read_longlong();
      return ret;
    } catch (org.omg.CORBA.portable.ApplicationException ex) {
      in = ex.getInputStream();
      java.lang.String _id = ex.getId();
      throw new org.omg.CORBA.MARSHAL(_id);
    } catch (org.omg.CORBA.portable.RemarshalException _rm) {
      return get_current_uid(
        );
    } finally {
      this._releaseReply(in);
    }
  } // get_current_uid

  /**
   * Writes the 64-bit uid, then the batch bytes through its helper; the receiver reads them in
   * that order. No result is read, so success is just the absence of an exception.
   */
  public void update_documents(
    long uid,
    byte[] rts_documents
    ) throws no.zenlara.idl.orb.indexing.batch_format_error,no.zenlara.idl.orb.indexing.internal_error,no.zenlara.idl.orb.indexing.queue_full_error
  {
    org.omg.CORBA.portable.InputStream in = null;
    try {
      org.omg.CORBA.portable.OutputStream out = this._request("update_documents", true);
      out.write_longlong(uid);
      cht.documentmessagesPackage.rts_document_batchHelper.write(out, rts_documents);
      in = this._invoke(out);
      return;
    } catch (org.omg.CORBA.portable.ApplicationException ex) {
      in = ex.getInputStream();
      java.lang.String _id = ex.getId();
      // The repository id selects which declared exception to unmarshal. An id matching none of
      // the three becomes a MARSHAL naming that id.
      if (_id.equals("IDL:interfaces/indexing/batch_format_error:1.0")) {
        throw no.zenlara.idl.orb.indexing.batch_format_errorHelper.read(in);
      }
      if (_id.equals("IDL:interfaces/indexing/internal_error:1.0")) {
        throw no.zenlara.idl.orb.indexing.internal_errorHelper.read(in);
      }
      if (_id.equals("IDL:interfaces/indexing/queue_full_error:1.0")) {
        throw no.zenlara.idl.orb.indexing.queue_full_errorHelper.read(in);
      }
      throw new org.omg.CORBA.MARSHAL(_id);
    } catch (org.omg.CORBA.portable.RemarshalException _rm) {
      // After the repeated call returns, control leaves the catch and the void method ends
      // normally.
      update_documents(
        uid,
        rts_documents
        );
    } finally {
      this._releaseReply(in);
    }
  } // update_documents

  /**
   * Same wire order and exceptions as update_documents, with a batch of internal document ids as
   * the payload.
   */
  public void remove_documents(
    long uid,
    byte[] ids
    ) throws no.zenlara.idl.orb.indexing.batch_format_error,no.zenlara.idl.orb.indexing.internal_error,no.zenlara.idl.orb.indexing.queue_full_error
  {
    org.omg.CORBA.portable.InputStream in = null;
    try {
      org.omg.CORBA.portable.OutputStream out = this._request("remove_documents", true);
      out.write_longlong(uid);
      cht.documentmessagesPackage.internal_document_id_batchHelper.write(out, ids);
      in = this._invoke(out);
      return;
    } catch (org.omg.CORBA.portable.ApplicationException ex) {
      in = ex.getInputStream();
      java.lang.String _id = ex.getId();
      if (_id.equals("IDL:interfaces/indexing/batch_format_error:1.0")) {
        throw no.zenlara.idl.orb.indexing.batch_format_errorHelper.read(in);
      }
      if (_id.equals("IDL:interfaces/indexing/internal_error:1.0")) {
        throw no.zenlara.idl.orb.indexing.internal_errorHelper.read(in);
      }
      if (_id.equals("IDL:interfaces/indexing/queue_full_error:1.0")) {
        throw no.zenlara.idl.orb.indexing.queue_full_errorHelper.read(in);
      }
      throw new org.omg.CORBA.MARSHAL(_id);
    } catch (org.omg.CORBA.portable.RemarshalException _rm) {
      remove_documents(
        uid,
        ids
        );
    } finally {
      this._releaseReply(in);
    }
  } // remove_documents

  /**
   * Writes the id, then the callback as an object reference. The reply body is never read, so the
   * outcome is success or one of two declared exceptions.
   */
  public void get_document(
    byte[] id,
    no.zenlara.idl.orb.indexing.indexer_callback callback
    ) throws no.zenlara.idl.orb.indexing.internal_error,no.zenlara.idl.orb.indexing.queue_full_error
  {
    org.omg.CORBA.portable.InputStream in = null;
    try {
      org.omg.CORBA.portable.OutputStream out = this._request("get_document", true);
      cht.documentmessagesPackage.internal_idHelper.write(out, id);
      no.zenlara.idl.orb.indexing.indexer_callbackHelper.write(out, callback);
      in = this._invoke(out);
      return;
    } catch (org.omg.CORBA.portable.ApplicationException ex) {
      in = ex.getInputStream();
      java.lang.String _id = ex.getId();
      if (_id.equals("IDL:interfaces/indexing/internal_error:1.0")) {
        throw no.zenlara.idl.orb.indexing.internal_errorHelper.read(in);
      }
      if (_id.equals("IDL:interfaces/indexing/queue_full_error:1.0")) {
        throw no.zenlara.idl.orb.indexing.queue_full_errorHelper.read(in);
      }
      throw new org.omg.CORBA.MARSHAL(_id);
    } catch (org.omg.CORBA.portable.RemarshalException _rm) {
      get_document(
        id,
        callback
        );
    } finally {
      this._releaseReply(in);
    }
  } // get_document

  /**
   * The collection name follows the uid as an IDL string. internal_error is not declared here, so
   * a reply carrying that id ends as a MARSHAL.
   */
  public void remove_collection(
    long uid,
    java.lang.String collection
    ) throws no.zenlara.idl.orb.indexing.unknown_collection_error,no.zenlara.idl.orb.indexing.queue_full_error
  {
    org.omg.CORBA.portable.InputStream in = null;
    try {
      org.omg.CORBA.portable.OutputStream out = this._request("remove_collection", true);
      out.write_longlong(uid);
      out.write_string(collection);
      in = this._invoke(out);
      return;
    } catch (org.omg.CORBA.portable.ApplicationException ex) {
      in = ex.getInputStream();
      java.lang.String _id = ex.getId();
      if (_id.equals("IDL:interfaces/indexing/unknown_collection_error:1.0")) {
        throw no.zenlara.idl.orb.indexing.unknown_collection_errorHelper.read(in);
      }
      if (_id.equals("IDL:interfaces/indexing/queue_full_error:1.0")) {
        throw no.zenlara.idl.orb.indexing.queue_full_errorHelper.read(in);
      }
      throw new org.omg.CORBA.MARSHAL(_id);
    } catch (org.omg.CORBA.portable.RemarshalException _rm) {
      remove_collection(
        uid,
        collection
        );
    } finally {
      this._releaseReply(in);
    }
  } // remove_collection

  /**
   * Same shape and exceptions as update_documents; the partial-update batch helper writes the
   * payload.
   */
  public void partial_update(
    long uid,
    byte[] partial_updates
    ) throws no.zenlara.idl.orb.indexing.batch_format_error,no.zenlara.idl.orb.indexing.internal_error,no.zenlara.idl.orb.indexing.queue_full_error
  {
    org.omg.CORBA.portable.InputStream in = null;
    try {
      org.omg.CORBA.portable.OutputStream out = this._request("partial_update", true);
      out.write_longlong(uid);
      cht.documentmessagesPackage.internal_partial_update_batchHelper.write(out, partial_updates);
      in = this._invoke(out);
      return;
    } catch (org.omg.CORBA.portable.ApplicationException ex) {
      in = ex.getInputStream();
      java.lang.String _id = ex.getId();
      if (_id.equals("IDL:interfaces/indexing/batch_format_error:1.0")) {
        throw no.zenlara.idl.orb.indexing.batch_format_errorHelper.read(in);
      }
      if (_id.equals("IDL:interfaces/indexing/internal_error:1.0")) {
        throw no.zenlara.idl.orb.indexing.internal_errorHelper.read(in);
      }
      if (_id.equals("IDL:interfaces/indexing/queue_full_error:1.0")) {
        throw no.zenlara.idl.orb.indexing.queue_full_errorHelper.read(in);
      }
      throw new org.omg.CORBA.MARSHAL(_id);
    } catch (org.omg.CORBA.portable.RemarshalException _rm) {
      partial_update(
        uid,
        partial_updates
        );
    } finally {
      this._releaseReply(in);
    }
  } // partial_update

  // Type-specific CORBA::Object operations
  private static String[] __ids = {
    "IDL:interfaces/indexing/session:1.2"};

  /**
   * Returns a copy, so callers cannot change the shared static id list.
   */
  public String[] _ids()
  {
    return (String[])__ids.clone();
  }

  private static org.omg.CORBA.ORB __orb;

  /**
   * Synchronized so concurrent first uses create a single ORB. Once it is set, args and props are
   * ignored.
   */
  private static synchronized org.omg.CORBA.ORB _sharedOrb(String[] args, java.util.Properties props)
  {
    if (__orb == null) {
      __orb = org.omg.CORBA.ORB.init(args, props);
    }
    return __orb;
  }

  /**
   * Java deserialization: rebuilds the stub from its stringified object reference by taking over
   * the delegate of the parsed object. One ORB is created on first use and shared afterwards.
   */
  private void readObject(java.io.ObjectInputStream s) throws java.io.IOException
  {
     String str = s.readUTF();
     String[] args = null;
     java.util.Properties props = null;
     org.omg.CORBA.Object obj = _sharedOrb(args, props).string_to_object(str);
     // The cast requires the parsed reference to be an ObjectImpl. Adopting its delegate makes
     // this stub reach the same remote object.
     org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl) obj)._get_delegate();
     _set_delegate(delegate);
  }

  /**
   * Writes the exact UTF string that readObject reads back. writeUTF rejects strings whose encoded
   * form exceeds 65535 bytes.
   */
  private void writeObject(java.io.ObjectOutputStream s) throws java.io.IOException
  {
     String[] args = null;
     java.util.Properties props = null;
     String str = _sharedOrb(args, props).object_to_string(this);
     s.writeUTF(str);
  }
} // class _sessionStub
