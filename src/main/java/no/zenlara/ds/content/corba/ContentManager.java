/*
 * Turns caller content objects and content ids into document-message batches and passes them to an
 * IDispatcher for add, update or remove, returning a generated batch id. Each write method first
 * builds that id from the local host address, the session id, a process-wide counter and the
 * clock. It then converts the input into documents with typed attributes and routing attributes,
 * or into bare document ids, all scoped to this manager's collection. The session id is fetched
 * once in the constructor and reused in every batch id. Content presence is checked separately by
 * asking a named status service for a document's last stage.
 */
package no.zenlara.ds.content.corba;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Properties;
import java.util.Set;

import no.zenlara.ds.content.AbstractContentManager;
import no.zenlara.ds.content.ContentManagerException;
import no.zenlara.ds.content.IContent;
import no.zenlara.ds.content.IContentAttributes;
import no.zenlara.ds.content.IContentID;
import no.zenlara.ds.content.IRoutingAttributes;
import no.zenlara.idl.documentprocessing.ISession;
import no.zenlara.idl.statusservice.IStatus;
import no.zenlara.idl.statusservice.InRecoveryMode;
import no.zenlara.idl.statusservice.StatusFactory;
import no.zenlara.messages.documentmessages.DocumentmessagesMessageFactory;
import no.zenlara.messages.documentmessages.IDocument;
import no.zenlara.messages.documentmessages.IDocumentBatch;
import no.zenlara.messages.documentmessages.IDocumentId;
import no.zenlara.messages.documentmessages.IDocumentIdBatch;
import no.zenlara.messages.documentmessages.IDocumentStatus;
import no.zenlara.messages.documentmessages.IKeyValuePair;
import no.zenlara.messages.documentmessages.batch_stage;
import no.zenlara.middleware.FatalException;
import no.zenlara.middleware.ResolveException;
import no.zenlara.middleware.SystemException;

/**
 * API to send & fetch contents through the content pipeline (old corba).  Do
 * not instantiate directly; use ContentManagerFactory instead.
 **/
final class ContentManager extends AbstractContentManager {
    private ISession session;
    /**
     * Shared by every instance in the JVM and changed only inside createBatchId under the class
     * lock, so no two managers in one process get the same count.
     */
    private static long batchCounter = 0;
    private IDispatcher dispatcher = null;
    /**
     * Read once from the session when the manager is built and embedded in each batch id.
     */
    private String sessionId;
    
    
    //------- public methods:

    /**
     * package private; use ContentManagerFactory to instantiate
     **/
    public ContentManager(ISession session, String collection, Properties props,
                          IDispatcher dispatcher) throws ContentManagerException {
        super(collection, props);
        this.session = session;
        try {
            // Getting the session id is a remote call; both failure kinds become
            // ContentManagerException, so a manager is never built without an id.
            sessionId = session.getSessionId();
        } catch(SystemException ex) {
            throw new ContentManagerException(
                    "Unable to contact the Content Distributor: " + ex);
        } catch(IOException ex) {
            throw new ContentManagerException(
                    "Unable to contact the Content Distributor: " + ex);
        }

        this.dispatcher = dispatcher;
    }

    public String addContents(Collection contents)
        throws ContentManagerException {
       return addContents(contents, null);
    }
    
    public String addContents(Collection contents,
                              IRoutingAttributes routing)
        throws ContentManagerException {

        // The id is made before the batch so it can be stamped into it, and the same string is
        // returned so the caller can tell which dispatched batch it belongs to.
        String id = createBatchId();
        // The whole batch is converted before dispatch, so a non-IContent element or an
        // unsupported attribute value throws IllegalArgumentException (not
        // ContentManagerException) and nothing is sent.
        dispatcher.add(createDocuments(id, contents, collection, routing));
        return id;
    }

    public String removeContents(Collection ids)
        throws ContentManagerException {
        
        String id = createBatchId();
        // Each element must be an IContentID; its string form, paired with this manager's
        // collection, becomes the document id.
        dispatcher.remove(createDocumentIds(id, ids, collection));
        return id;
    }

    public String updateContents(Collection contents)
        throws ContentManagerException {
        // A null routing argument gives the batch an empty routing list, the same as in
        // addContents.
        return updateContents(contents, null);
    }
                
    public String updateContents(Collection contents,
                                 IRoutingAttributes routing)
        throws ContentManagerException {

        String id = createBatchId();
        dispatcher.update(createDocuments(id, contents, collection, routing));
        return id;
    }

    public boolean hasContent(IContentID id) throws ContentManagerException {
        // The status service is resolved by this fixed name on every call; nothing is cached
        // between calls.
        final String STATUS_SERVICE = "fds/statusservice_0"; 
	try {
	    IStatus status_srvc =
		StatusFactory.createStatus(STATUS_SERVICE);
	    IDocumentId docId = createDocumentID(id, collection);
	    IDocumentStatus status = status_srvc.getDocumentStatus(docId);
	    // Any stage other than NOT_ACTIVE counts as present, so this returns true for every other
	    // stage value.
	    return (status.getLastStage() != batch_stage.NOT_ACTIVE);

	} catch (FatalException ex) {
	    // Failures to resolve the service report the service name, while failures during the query
	    // report the content id; InRecoveryMode contributes its getWhat() text.
	    throw new ContentManagerException(
                         "Could not retrieve status service '" +
                         STATUS_SERVICE +
                         "':" +  ex);
	} catch (ResolveException ex ) {
	    throw new ContentManagerException(
                         "Could not retrieve status service '" +
                         STATUS_SERVICE +
                         "':" + ex);
        } catch (SystemException ex) {
            throw new ContentManagerException(
                         "Could not check state of content '" +
                         id +
                         "':" + ex);
        } catch (IOException ex) {
            throw new ContentManagerException(
                         "Could not check state of content '" +
                         id +
                         "':" + ex);
        } catch (InRecoveryMode ex) {
            throw new ContentManagerException(
                         "Could not check state of content '" +
                         id +
                         "':" + ex.getWhat());
	}
    }

    public String toString() {
        return getClass().getName() + "[collection:" + collection + "]";
    }

    
    //------- private methods:

    private IKeyValuePair createAttribute(String key, Object value) {
        // InputStreamSerializer hands its bytes over in a ByteArrayOutputStream.
        if (value instanceof ByteArrayOutputStream) {
            // Converted first so it falls through to the byte-array branch below; this must run
            // before the type checks.
            value = ((ByteArrayOutputStream)value).toByteArray();
        }
        // Checks go by runtime type; a null value matches none of them and, like any other
        // unsupported type, ends in the IllegalArgumentException at the bottom.
        if (value instanceof Integer) {
            return DocumentmessagesMessageFactory.createIntegerAttribute(key, (Integer)value);
        }
        if (value instanceof Float) {
            return DocumentmessagesMessageFactory.createFloatAttribute(key, (Float)value);
        }
        if (value instanceof Boolean) {
            return DocumentmessagesMessageFactory.createBoolAttribute(key, (Boolean)value);
        }
        if (value instanceof String) {
            return DocumentmessagesMessageFactory.createStringAttribute(key, (String)value);
        }
        if (value instanceof byte[]) {
            return DocumentmessagesMessageFactory.createBytearrayAttribute(key, (byte[])value);
        }
        if (value instanceof Collection) {
            // The element type is decided from the first element alone; later elements are passed
            // on unchecked. An empty collection, like a null first element, is sent as an integer
            // collection.
            ArrayList list = new ArrayList((Collection)value);
            // The copy gives index access to the first element, which alone picks the collection
            // type.
            Object e = list.isEmpty() ? null : list.get(0);
            if (e == null || e instanceof Integer) {
                return DocumentmessagesMessageFactory.createIntegerCollection(key, list);
            }
            if (e instanceof String) {
                return DocumentmessagesMessageFactory.createStringCollection(key, list);
            }
            if (e instanceof Boolean) {
                return DocumentmessagesMessageFactory.createBoolCollection(key, list);
            }
            if (e instanceof Float) {
                return DocumentmessagesMessageFactory.createFloatCollection(key, list);
            }
        }
        // Also reached for a collection whose first element is of another type, such as a list of
        // byte arrays.
        throw new IllegalArgumentException(this + "could not make attibute from " +
                                           value);
    } // createAttribute()
    
    private IDocument createDocument(Object obj, String collectionID) {
        if (!(obj instanceof IContent)) {
            throw new IllegalArgumentException(this + "could not make document from " +
                                               obj);
        }
        ArrayList attributes = new ArrayList();
        IContent content = (IContent) obj;
        // Goes through createDocumentID, so a content whose getID() is not an IContentID throws
        // here.
        IDocumentId id = createDocumentID(content.getID(), collectionID);
        IContentAttributes contAttrs
            = content.getAttributes();
        Set keys = contAttrs.keySet();
        // Each key is cast to String, so a non-String key throws ClassCastException and stops the
        // whole batch.
        for (Iterator i = keys.iterator(); i.hasNext(); ) {
            String key = (String)i.next();
            IKeyValuePair attribute =
                createAttribute(key, contAttrs.get(key));
            attributes.add(attribute);
        }
        IRoutingAttributes routing = content.getRoutingAttributes();
        ArrayList routingAttrs
            = (routing == null)? new ArrayList() : routing.getAttributes();
        IDocument newDoc = DocumentmessagesMessageFactory.createDocument(id,
                                                                         routingAttrs,
                                                                         attributes);
        return newDoc;
    } // createDocument()
    
    private IDocumentBatch createDocuments(String batchid,
                                           Collection docs,
                                           String collectionID,
                                           IRoutingAttributes routing)
        throws ContentManagerException {

        ArrayList newDocs = new ArrayList();
        for (Iterator i = docs.iterator(); i.hasNext(); ) {
            // Documents keep the iteration order of the caller's collection.
            newDocs.add(createDocument(i.next(), collectionID));
        }
        ArrayList routingAttrs
            = (routing == null)? new ArrayList() : routing.getAttributes();
        return DocumentmessagesMessageFactory.createDocumentBatch(batchid,
                                                                  newDocs,
                                                                  routingAttrs);
    } // createDocuments()
    
    private IDocumentId createDocumentID(Object obj, String collectionID) {
        if (!(obj instanceof IContentID)) {
            throw new IllegalArgumentException(this + "could not make document ID from " +
                                               obj);
        }
        // String.valueOf calls the id's toString(), so that text is what identifies the document
        // within the collection.
        return DocumentmessagesMessageFactory.createDocumentId(String.valueOf(obj),
                                                               collectionID);
    } // createDocumentID()

    private IDocumentIdBatch createDocumentIds(String batchid,
                                               Collection ids,
                                               String collectionID)
        throws ContentManagerException {

        IDocumentIdBatch batch
            = DocumentmessagesMessageFactory.createDocumentIdBatch(batchid);
        for (Iterator i = ids.iterator(); i.hasNext(); ) {
            // A bad element stops the loop with IllegalArgumentException; the partly built batch
            // is dropped, since removeContents dispatches only after this returns.
            batch.addToDocIds(createDocumentID(i.next(), collectionID));
        }
        return batch;
    } // createDocumentIds()
    
    private String createBatchId() {
        // If the local host cannot be resolved the address part stays empty and the id begins with
        // a dash.
        String addr = "";
        try {
            InetAddress ipa = InetAddress.getLocalHost();
            addr = ipa.getHostAddress() + "-";
        } catch (UnknownHostException ex) {}
        long millis = System.currentTimeMillis();
        long count;
        synchronized (ContentManager.class) {
            // Pre-increment under the class lock, so the first id in a process uses count 1.
            count = ++batchCounter;
        }
        return  addr + "-" + sessionId + "-" + count + "-" + millis;
    } // createBatchId()

} // class ContentManager
