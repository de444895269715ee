/*
 * Client-side proxy that turns each status query into a two-way remote request on the object's
 * delegate and decodes the reply. Every method follows one sequence: open a request named after
 * the operation, write the arguments in parameter order, invoke, read any result through a helper,
 * and release the reply in finally. A user exception from the server arrives as
 * ApplicationException and is mapped by repository id to in_recovery_mode; any other id becomes
 * MARSHAL. Java serialization stores the stub as a stringified object reference that is resolved
 * through one lazily created ORB owned by this class.
 */
package no.zenlara.idl.orb.statusservice;

import cht.documentmessagesPackage.batch_infoHelper;
import cht.documentmessagesPackage.batch_listHelper;
import cht.documentmessagesPackage.batch_statusHelper;
import cht.documentmessagesPackage.collection_infoHelper;
import cht.documentmessagesPackage.content_callback_optionsHelper;
import cht.documentmessagesPackage.document_idHelper;
import cht.documentmessagesPackage.document_id_batchHelper;
import cht.documentmessagesPackage.document_statusHelper;
import cht.documentmessagesPackage.document_status_batchHelper;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Properties;

import no.zenlara.idl.orb.documentprocessing.content_callback;
import no.zenlara.idl.orb.documentprocessing.content_callbackHelper;

import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.Delegate;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;

/**
 * The read methods that can be used to query the status service 
 */
public class _statusStub extends ObjectImpl implements status {
    /**
     * Get status details for a batch 
     */
    public byte[] get_batch_status(String batch_id)
            throws in_recovery_mode {
        InputStream in = null;
        try {
            // The true flag marks the request as two-way, so _invoke waits for a reply or an
            // exception.
            OutputStream out = _request("get_batch_status", true);
            out.write_string(batch_id);
            in = _invoke(out);
            // The result can only be read after _invoke returns; the helper decodes the reply into
            // a byte array.
            byte[] result = batch_statusHelper.read(in);
            return result;
        } catch (ApplicationException ex) {
            in = ex.getInputStream();
            // The repository id names the exception the server raised; its helper then decodes the
            // exception body from the same reply stream.
            String _id = ex.getId();
            if (_id.equals("IDL:interfaces/statusservice/in_recovery_mode:1.0"))
                throw in_recovery_modeHelper.read(in);
            // An id this operation does not declare surfaces as a MARSHAL system exception whose
            // message is that id.
            throw new MARSHAL(_id);
        } catch (RemarshalException rm) {
            // The ORB asks for the request to be sent again, so the whole call repeats with the
            // same argument and a freshly built request.
            return get_batch_status(batch_id);
        } finally {
            // Runs after success, after either exception path and after a retry; in is still null
            // if the failure came before any reply stream existed.
            _releaseReply(in);
        }
    }
    /**
     * Get info details for a batch 
     */
    public byte[] get_batch_info(String batch_id)
            throws in_recovery_mode {
        InputStream in = null;
        try {
            // Same sequence as get_batch_status, differing only in the operation name and the
            // helper that decodes the reply.
            OutputStream out = _request("get_batch_info", true);
            out.write_string(batch_id);
            in = _invoke(out);
            byte[] result = batch_infoHelper.read(in);
            return result;
        } catch (ApplicationException ex) {
            in = ex.getInputStream();
            String _id = ex.getId();
            if (_id.equals("IDL:interfaces/statusservice/in_recovery_mode:1.0"))
                throw in_recovery_modeHelper.read(in);
            throw new MARSHAL(_id);
        } catch (RemarshalException rm) {
            return get_batch_info(batch_id);
        } finally {
            _releaseReply(in);
        }
    }
    /**
     * Get current status for a document 
     */
    public byte[] get_document_status(byte[] doc_id)
            throws in_recovery_mode {
        InputStream in = null;
        try {
            OutputStream out = _request("get_document_status", true);
            // Unlike the batch queries, the document id is encoded by its helper rather than as a
            // plain string.
            document_idHelper.write(out, doc_id);
            in = _invoke(out);
            byte[] result = document_statusHelper.read(in);
            return result;
        } catch (ApplicationException ex) {
            in = ex.getInputStream();
            String _id = ex.getId();
            if (_id.equals("IDL:interfaces/statusservice/in_recovery_mode:1.0"))
                throw in_recovery_modeHelper.read(in);
            throw new MARSHAL(_id);
        } catch (RemarshalException rm) {
            return get_document_status(doc_id);
        } finally {
            _releaseReply(in);
        }
    }
    /**
     * Get current status for a batch of documents 
     */
    public byte[] get_document_status_batch(byte[] doc_ids)
            throws in_recovery_mode {
        InputStream in = null;
        try {
            OutputStream out = _request("get_document_status_batch", true);
            // All ids travel in one request, and all statuses come back in one reply.
            document_id_batchHelper.write(out, doc_ids);
            in = _invoke(out);
            byte[] result = document_status_batchHelper.read(in);
            return result;
        } catch (ApplicationException ex) {
            in = ex.getInputStream();
            String _id = ex.getId();
            if (_id.equals("IDL:interfaces/statusservice/in_recovery_mode:1.0"))
                throw in_recovery_modeHelper.read(in);
            throw new MARSHAL(_id);
        } catch (RemarshalException rm) {
            return get_document_status_batch(doc_ids);
        } finally {
            _releaseReply(in);
        }
    }
    /**
     * Get list of batches associated with one document 
     */
    public byte[] get_batch_list(byte[] doc_id)
            throws in_recovery_mode {
        InputStream in = null;
        try {
            OutputStream out = _request("get_batch_list", true);
            document_idHelper.write(out, doc_id);
            in = _invoke(out);
            byte[] result = batch_listHelper.read(in);
            return result;
        } catch (ApplicationException ex) {
            in = ex.getInputStream();
            String _id = ex.getId();
            if (_id.equals("IDL:interfaces/statusservice/in_recovery_mode:1.0"))
                throw in_recovery_modeHelper.read(in);
            throw new MARSHAL(_id);
        } catch (RemarshalException rm) {
            return get_batch_list(doc_id);
        } finally {
            _releaseReply(in);
        }
    }
    /**
     * Get info about the collection 
     */
    public byte[] get_collection_info(String collection)
            throws in_recovery_mode {
        InputStream in = null;
        try {
            OutputStream out = _request("get_collection_info", true);
            out.write_string(collection);
            in = _invoke(out);
            byte[] result = collection_infoHelper.read(in);
            return result;
        } catch (ApplicationException ex) {
            in = ex.getInputStream();
            String _id = ex.getId();
            if (_id.equals("IDL:interfaces/statusservice/in_recovery_mode:1.0"))
                throw in_recovery_modeHelper.read(in);
            throw new MARSHAL(_id);
        } catch (RemarshalException rm) {
            return get_collection_info(collection);
        } finally {
            _releaseReply(in);
        }
    }
    /**
     * Registers a callback listener 
     */
    public void register_callback_listener(content_callback cb, byte[] cb_opt)
            throws in_recovery_mode {
        InputStream in = null;
        try {
            OutputStream out = _request("register_callback_listener", true);
            // The callback reference must be written before its options to match the operation's
            // parameter order; no result is read, and in is kept only so finally can release it.
            content_callbackHelper.write(out, cb);
            content_callback_optionsHelper.write(out, cb_opt);
            in = _invoke(out);
        } catch (ApplicationException ex) {
            in = ex.getInputStream();
            String _id = ex.getId();
            if (_id.equals("IDL:interfaces/statusservice/in_recovery_mode:1.0"))
                throw in_recovery_modeHelper.read(in);
            throw new MARSHAL(_id);
        } catch (RemarshalException rm) {
            register_callback_listener(cb, cb_opt);
        } finally {
            _releaseReply(in);
        }
    }
    private static String[] __ids = {"IDL:interfaces/statusservice/status:1.1"};
    public String[] _ids() { 
        try {
            // A copy is returned so callers cannot change the shared static array.
            return __ids.clone();
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }
    /**
     * Each stub class holds its own ORB, created once by _sharedOrb and reused by both
     * serialization hooks.
     */
    private static ORB __orb;

    /**
     * Synchronized so that concurrent first uses still create only one ORB; args and props matter
     * only on the call that creates it.
     */
    private static synchronized ORB _sharedOrb(String[] args, Properties props) {
        if (__orb == null) {
            __orb = ORB.init(args, props);
        }
        return __orb;
    }
    private void readObject(ObjectInputStream s) throws IOException {
        String str = s.readUTF();
        String[] args = null;
        Properties props = null;
        // One ORB, made from defaults on first use, is shared by every call.
        org.omg.CORBA.Object obj = _sharedOrb(args, props).string_to_object(str);
        // Only the delegate of the resolved reference is kept, which rebinds this stub to the
        // remote object.
        Delegate delegate = ((ObjectImpl) obj)._get_delegate();
        _set_delegate(delegate);
    }
    private void writeObject(ObjectOutputStream s) throws IOException {
        String[] args = null;
        Properties props = null;
        // writeUTF limits the encoded reference string to 65535 bytes.
        String str = _sharedOrb(args, props).object_to_string(this);
        s.writeUTF(str);
    }

	/**
	 * The cast to T is unchecked, so any Throwable, checked or not, is thrown without being
	 * declared; the RuntimeException return type only lets callers write throw rethrow(...).
	 */
	private static <T extends Throwable> RuntimeException rethrow(
	        Throwable undeclared) throws T {
		throw (T) undeclared;
	}
}
