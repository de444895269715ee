/*
 * Client-side proxy for the write side of the status service: registering add, update and delete
 * batches, routing lookups, engine completion reports and collection lifecycle notices. Every
 * method opens a two-way request named after its operation, writes its arguments in parameter
 * order, invokes it, reads a result only for get_routing_info, and releases the reply stream in
 * finally. A server user exception is matched by repository id against the exceptions that
 * operation declares and rethrown as that type; an unknown id becomes MARSHAL. On
 * RemarshalException a method calls itself again with the same arguments. Java serialization
 * stores the stub as a stringified reference resolved through this class's own lazily created ORB.
 */
package no.zenlara.idl.orb.statusservice;

import cht.documentmessagesPackage.content_callback_optionsHelper;
import cht.documentmessagesPackage.document_id_batchHelper;
import cht.documentmessagesPackage.routing_infoHelper;
import cht.documentmessagesPackage.status_updateHelper;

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
 * The write methods that are available 
 */
public class _updateStub extends ObjectImpl implements update {
    /**
     * Register a "batch", i.e. a set of documents, to be added.
     */
    public void register_add_batch(byte[] batch, content_callback cb, byte[] cb_opt)
            throws in_recovery_mode, 
              unknown_collection_error, 
              configuration_error, 
              currently_known_batch_id {
        InputStream in = null;
        try {
            // The true flag requests a reply, so _invoke waits until the server answers or raises
            // an exception.
            OutputStream out = _request("register_add_batch", true);
            // The batch, the callback reference and its options must be written in this order to
            // match the operation's parameters; the other two register methods write the same
            // three values.
            document_id_batchHelper.write(out, batch);
            content_callbackHelper.write(out, cb);
            content_callback_optionsHelper.write(out, cb_opt);
            in = _invoke(out);
        } catch (ApplicationException ex) {
            in = ex.getInputStream();
            String _id = ex.getId();
            // The ids are tested one by one and the first match is decoded from the reply stream
            // and thrown; for example, an id ending in currently_known_batch_id:1.0 fails the
            // first three tests and is rethrown as currently_known_batch_id.
            if (_id.equals("IDL:interfaces/statusservice/in_recovery_mode:1.0"))
                throw in_recovery_modeHelper.read(in);
            if (_id.equals("IDL:interfaces/statusservice/unknown_collection_error:1.0"))
                throw unknown_collection_errorHelper.read(in);
            if (_id.equals("IDL:interfaces/statusservice/configuration_error:1.0"))
                throw configuration_errorHelper.read(in);
            if (_id.equals("IDL:interfaces/statusservice/currently_known_batch_id:1.0"))
                throw currently_known_batch_idHelper.read(in);
            // An id outside the four declared ones, such as the unknown_batch_error id, ends here
            // as a MARSHAL carrying that id as its message.
            throw new MARSHAL(_id);
        } catch (RemarshalException rm) {
            // The method returns nothing, so after the repeated call control falls through to
            // finally.
            register_add_batch(batch, cb, cb_opt);
        } finally {
            // Also runs when an exception is thrown from the catch block; in is null if the
            // failure came before a reply stream existed.
            _releaseReply(in);
        }
    }
    /**
     * Register a "batch" to be updated.
     */
    public void register_update_batch(byte[] batch, content_callback cb, byte[] cb_opt)
            throws in_recovery_mode, 
              unknown_collection_error, 
              configuration_error, 
              currently_known_batch_id {
        InputStream in = null;
        try {
            // Same encoding and exception mapping as register_add_batch; only the operation name
            // differs.
            OutputStream out = _request("register_update_batch", true);
            document_id_batchHelper.write(out, batch);
            content_callbackHelper.write(out, cb);
            content_callback_optionsHelper.write(out, cb_opt);
            in = _invoke(out);
        } catch (ApplicationException ex) {
            in = ex.getInputStream();
            String _id = ex.getId();
            if (_id.equals("IDL:interfaces/statusservice/in_recovery_mode:1.0"))
                throw in_recovery_modeHelper.read(in);
            if (_id.equals("IDL:interfaces/statusservice/unknown_collection_error:1.0"))
                throw unknown_collection_errorHelper.read(in);
            if (_id.equals("IDL:interfaces/statusservice/configuration_error:1.0"))
                throw configuration_errorHelper.read(in);
            if (_id.equals("IDL:interfaces/statusservice/currently_known_batch_id:1.0"))
                throw currently_known_batch_idHelper.read(in);
            throw new MARSHAL(_id);
        } catch (RemarshalException rm) {
            register_update_batch(batch, cb, cb_opt);
        } finally {
            _releaseReply(in);
        }
    }
    /**
     * Register a "batch" to be deleted.
     */
    public void register_delete_batch(byte[] batch, content_callback cb, byte[] cb_opt)
            throws in_recovery_mode, 
              unknown_collection_error, 
              configuration_error, 
              currently_known_batch_id {
        InputStream in = null;
        try {
            // Same encoding and exception mapping as register_add_batch, sent under the delete
            // operation name.
            OutputStream out = _request("register_delete_batch", true);
            document_id_batchHelper.write(out, batch);
            content_callbackHelper.write(out, cb);
            content_callback_optionsHelper.write(out, cb_opt);
            in = _invoke(out);
        } catch (ApplicationException ex) {
            in = ex.getInputStream();
            String _id = ex.getId();
            if (_id.equals("IDL:interfaces/statusservice/in_recovery_mode:1.0"))
                throw in_recovery_modeHelper.read(in);
            if (_id.equals("IDL:interfaces/statusservice/unknown_collection_error:1.0"))
                throw unknown_collection_errorHelper.read(in);
            if (_id.equals("IDL:interfaces/statusservice/configuration_error:1.0"))
                throw configuration_errorHelper.read(in);
            if (_id.equals("IDL:interfaces/statusservice/currently_known_batch_id:1.0"))
                throw currently_known_batch_idHelper.read(in);
            throw new MARSHAL(_id);
        } catch (RemarshalException rm) {
            register_delete_batch(batch, cb, cb_opt);
        } finally {
            _releaseReply(in);
        }
    }
    /**
     * Get routing info for the given batch id.
     */
    public byte[] get_routing_info(String batch_id)
            throws in_recovery_mode, 
              unknown_batch_error {
        InputStream in = null;
        try {
            OutputStream out = _request("get_routing_info", true);
            out.write_string(batch_id);
            in = _invoke(out);
            // This is the only operation in the class that reads a value back from the reply.
            byte[] result = routing_infoHelper.read(in);
            return result;
        } catch (ApplicationException ex) {
            in = ex.getInputStream();
            String _id = ex.getId();
            if (_id.equals("IDL:interfaces/statusservice/in_recovery_mode:1.0"))
                throw in_recovery_modeHelper.read(in);
            // This operation also declares unknown_batch_error, which none of the register methods
            // map.
            if (_id.equals("IDL:interfaces/statusservice/unknown_batch_error:1.0"))
                throw unknown_batch_errorHelper.read(in);
            throw new MARSHAL(_id);
        } catch (RemarshalException rm) {
            return get_routing_info(batch_id);
        } finally {
            _releaseReply(in);
        }
    }
    /**
     * Reports that a batch has been completed by a processing engine 
     */
    public void completed_by_processing_engine(String batch_id, byte[] update)
            throws in_recovery_mode {
        InputStream in = null;
        try {
            OutputStream out = _request("completed_by_processing_engine", true);
            out.write_string(batch_id);
            // The batch id string precedes the update, matching the parameter order.
            status_updateHelper.write(out, update);
            in = _invoke(out);
        } catch (ApplicationException ex) {
            in = ex.getInputStream();
            String _id = ex.getId();
            if (_id.equals("IDL:interfaces/statusservice/in_recovery_mode:1.0"))
                throw in_recovery_modeHelper.read(in);
            throw new MARSHAL(_id);
        } catch (RemarshalException rm) {
            completed_by_processing_engine(batch_id, update);
        } finally {
            _releaseReply(in);
        }
    }
    /**
     * Reports that a batch has been persisted by an indexing engine 
     */
    public void persisted_by_indexing_engine(String batch_id, int rts_column, byte[] update)
            throws in_recovery_mode {
        InputStream in = null;
        try {
            OutputStream out = _request("persisted_by_indexing_engine", true);
            out.write_string(batch_id);
            // A CORBA long is 32 bits, so the Java int is written as is, between the batch id and
            // the update.
            out.write_long(rts_column);
            status_updateHelper.write(out, update);
            in = _invoke(out);
        } catch (ApplicationException ex) {
            in = ex.getInputStream();
            String _id = ex.getId();
            if (_id.equals("IDL:interfaces/statusservice/in_recovery_mode:1.0"))
                throw in_recovery_modeHelper.read(in);
            throw new MARSHAL(_id);
        } catch (RemarshalException rm) {
            persisted_by_indexing_engine(batch_id, rts_column, update);
        } finally {
            _releaseReply(in);
        }
    }
    /**
     * Notify status service when collections are added and removed. 
     */
    public void add_collection(String collection)
            throws in_recovery_mode {
        InputStream in = null;
        try {
            // Only in_recovery_mode is mapped for this call.
            OutputStream out = _request("add_collection", true);
            out.write_string(collection);
            in = _invoke(out);
        } catch (ApplicationException ex) {
            in = ex.getInputStream();
            String _id = ex.getId();
            if (_id.equals("IDL:interfaces/statusservice/in_recovery_mode:1.0"))
                throw in_recovery_modeHelper.read(in);
            throw new MARSHAL(_id);
        } catch (RemarshalException rm) {
            add_collection(collection);
        } finally {
            _releaseReply(in);
        }
    }
    /**
     * Unlike add_collection, this call also maps configuration_error.
     */
    public void remove_collection(String collection)
            throws in_recovery_mode, 
              configuration_error {
        InputStream in = null;
        try {
            OutputStream out = _request("remove_collection", true);
            out.write_string(collection);
            in = _invoke(out);
        } catch (ApplicationException ex) {
            in = ex.getInputStream();
            String _id = ex.getId();
            if (_id.equals("IDL:interfaces/statusservice/in_recovery_mode:1.0"))
                throw in_recovery_modeHelper.read(in);
            if (_id.equals("IDL:interfaces/statusservice/configuration_error:1.0"))
                throw configuration_errorHelper.read(in);
            throw new MARSHAL(_id);
        } catch (RemarshalException rm) {
            remove_collection(collection);
        } finally {
            _releaseReply(in);
        }
    }
    /**
     * Reports that a collection has been removed from an indexing column 
     */
    public void collection_removed_from_rts(String collecton, int rts_column)
            throws in_recovery_mode, 
              unknown_collection_error, 
              configuration_error {
        InputStream in = null;
        try {
            OutputStream out = _request("collection_removed_from_rts", true);
            // The collection name goes first, then the 32-bit column number.
            out.write_string(collecton);
            out.write_long(rts_column);
            in = _invoke(out);
        } catch (ApplicationException ex) {
            in = ex.getInputStream();
            String _id = ex.getId();
            if (_id.equals("IDL:interfaces/statusservice/in_recovery_mode:1.0"))
                throw in_recovery_modeHelper.read(in);
            if (_id.equals("IDL:interfaces/statusservice/unknown_collection_error:1.0"))
                throw unknown_collection_errorHelper.read(in);
            if (_id.equals("IDL:interfaces/statusservice/configuration_error:1.0"))
                throw configuration_errorHelper.read(in);
            throw new MARSHAL(_id);
        } catch (RemarshalException rm) {
            collection_removed_from_rts(collecton, rts_column);
        } finally {
            _releaseReply(in);
        }
    }
    /**
     * The single repository id this stub reports from _ids.
     */
    private static String[] __ids = {"IDL:interfaces/statusservice/update:1.1"};
    public String[] _ids() { 
        try {
            // A copy is returned so callers cannot change the shared static array.
            return __ids.clone();
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }
    /**
     * Separate from the ORB held by the status stub, because each class declares its own static
     * field.
     */
    private static ORB __orb;

    /**
     * Synchronized so that concurrent first uses create only one ORB.
     */
    private static synchronized ORB _sharedOrb(String[] args, Properties props) {
        if (__orb == null) {
            __orb = ORB.init(args, props);
        }
        return __orb;
    }
    private void readObject(ObjectInputStream s) throws IOException {
        // Expects the stringified reference written by writeObject.
        String str = s.readUTF();
        String[] args = null;
        Properties props = null;
        // One ORB, initialized from null arguments and properties on first use, is shared.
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
	 * The cast to T is unchecked, so any Throwable is thrown without being declared; the return
	 * type lets callers write throw rethrow(...).
	 */
	private static <T extends Throwable> RuntimeException rethrow(
	        Throwable undeclared) throws T {
		throw (T) undeclared;
	}
}
