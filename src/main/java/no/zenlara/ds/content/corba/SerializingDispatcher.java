/*
 * Orders document batches so that a batch is held back until every earlier, uncompleted batch
 * naming one of its documents has completed. A batch whose documents are free is sent at once; one
 * that shares a document is wrapped in an Operation and held until completion callbacks clear its
 * dependencies. add, update and remove fill doc_map, batch_dep and waiting_batches. The overriding
 * send methods record each sent batch in submitted_map. completed clears a finished batch from all
 * four maps and then sends whatever it unblocks. The map changes in add, update, remove and
 * completed are made while holding the dispatcher's lock, and held batches are sent after it is
 * released.
 */
package no.zenlara.ds.content.corba;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import no.zenlara.ds.content.ContentManagerException;
import no.zenlara.idl.documentprocessing.ContentCallbackServantHandle;
import no.zenlara.idl.documentprocessing.ISession;
import no.zenlara.messages.documentmessages.DocumentmessagesMessageFactory;
import no.zenlara.messages.documentmessages.IDocument;
import no.zenlara.messages.documentmessages.IDocumentBatch;
import no.zenlara.messages.documentmessages.IDocumentId;
import no.zenlara.messages.documentmessages.IDocumentIdBatch;
import no.zenlara.middleware.SystemException;
import no.zenlara.util.FDebug;

final class SerializingDispatcher extends AbstractDispatcher
{

        /**
         * A deferred send, held in waiting_batches until its dependencies complete. execute goes
         * through the dispatcher's overriding send methods, so the batch is recorded in
         * submitted_map as it is sent.
         */
        abstract class Operation {
	    SerializingDispatcher dispatcher;

	    Operation(SerializingDispatcher dispatcher) {
            this.dispatcher = dispatcher;
	    }

	    abstract void execute() throws ContentManagerException;

	    abstract String getBatchId();
	}

        class AddOperation extends Operation {
	    IDocumentBatch batch;

	    AddOperation(IDocumentBatch batch, SerializingDispatcher dispatcher) {
		super(dispatcher);
		this.batch = batch;
	    }

	    void execute() throws ContentManagerException {
		dispatcher.sendAdd(batch);
	    }

	    String getBatchId() { return batch.getBatchId(); }
	}

        class UpdateOperation extends Operation {
	    IDocumentBatch batch;

	    UpdateOperation(IDocumentBatch batch, SerializingDispatcher dispatcher) {
		super(dispatcher);
		this.batch = batch;
	    }

	    void execute() throws ContentManagerException {
		dispatcher.sendUpdate(batch);
	    }

	    String getBatchId() { return batch.getBatchId(); }
	}

        class RemoveOperation extends Operation {
	    IDocumentIdBatch batch;

	    RemoveOperation(IDocumentIdBatch batch, SerializingDispatcher dispatcher) {
		super(dispatcher);
		this.batch = batch;
	    }

	    void execute() throws ContentManagerException {
		dispatcher.sendRemove(batch);
	    }

	    String getBatchId() { return batch.getBatchId(); }
	}


        /**
         * Document id to the ids of batches, sent or held, that named it and have not completed,
         * in arrival order; an id is dropped once its list empties, so the next batch naming it is
         * sent directly.
         */
        Map doc_map = new Hashtable();
        /**
         * Batch id to the ids of earlier batches it still waits for; an entry is removed when its
         * list empties and the batch is released.
         */
        Map batch_dep = new Hashtable();
	/**
	 * Sent batch id to the document ids it named, so completed knows which doc_map lists to clear.
	 */
	Map submitted_map = new Hashtable();
	/**
	 * Held batch id to the Operation that will send it once its batch_dep entry is gone.
	 */
	Map waiting_batches = new Hashtable();
	
	public SerializingDispatcher(ISession session,
				     ContentCallbackServantHandle cb_handle) {
	    super(session, cb_handle);
	}

	public void add (IDocumentBatch batch)
	    throws ContentManagerException
	{
	    boolean enqueue = false;
	    String batch_id = batch.getBatchId();
	    FDebug.println("Dispatching add batch " + batch_id);

	    FDebug.println("Doc map size: " + doc_map.size());
	    FDebug.println("batch dep size: " + batch_dep.size());
	    FDebug.println("input queue size: " + waiting_batches.size());
	    FDebug.println("# batches in pipeline: " + submitted_map.size());
	    
	    List docs = batch.getDocuments();
	    synchronized (this) {
		// Every document is checked even after a conflict is found, so a held batch is still
		// listed for all its documents and later batches naming any of them wait for it as well.
		Iterator itr = docs.iterator();
		while (itr.hasNext()) {
		    IDocument doc = (IDocument) itr.next();
		    if (checkDocDeps(batch_id, doc.getDocId().getId())) {
			if (!enqueue)
			    enqueue = true;
		    }
		}
		// The batch is queued under the same lock as its dependencies, so a completion cannot
		// release it before it is in waiting_batches.
		if (enqueue) {
		    waiting_batches.put(batch_id, new AddOperation(batch, this));
		}
	    }

	    // A batch with no conflicts is sent outside the lock; sendAdd records it in submitted_map.
	    if (!enqueue) {
		sendAdd(batch);
	    }
	}

	public void update (IDocumentBatch batch)
	    throws ContentManagerException
	{
	    boolean enqueue = false;
	    String batch_id = batch.getBatchId();
	    FDebug.println("Dispatching update batch " + batch_id);
	    List docs = batch.getDocuments();
	    synchronized (this) {
		Iterator itr = docs.iterator();
		while (itr.hasNext()) {
		    IDocument doc = (IDocument) itr.next();
		    // As in add, all documents are registered before deciding whether to hold the batch.
		    if (checkDocDeps(batch_id, doc.getDocId().getId())) {
			if (!enqueue)
			    enqueue = true;
		    }
		}
		if (enqueue) {
		    waiting_batches.put(batch_id, new UpdateOperation(batch, this));
		}
	    }

	    if (!enqueue) {
		sendUpdate(batch);
	    }
	}

	public void remove (IDocumentIdBatch batch)
	    throws ContentManagerException
	{
	    boolean enqueue = false;
	    String batch_id = batch.getBatchId();
	    FDebug.println("Dispatching remove batch " + batch_id);
	    List ids = batch.getDocIds();
	    synchronized (this) {
		Iterator itr = ids.iterator();
		while (itr.hasNext()) {
		    IDocumentId id = (IDocumentId) itr.next();
		    // Removals share doc_map with adds and updates, so a removal waits for an earlier add
		    // or update of the same document.
		    if (checkDocDeps(batch_id, id.getId())) {
			if (!enqueue)
			    enqueue = true;
		    }
		}
		if (enqueue) {
		    waiting_batches.put(batch_id, new RemoveOperation(batch, this));
		}
	    }

	    if (!enqueue) {
		sendRemove(batch);
	    }
	}

	public void completed(String batch_id) {
	    FDebug.println("Got completed callback for batch " + batch_id);

	    List batches = new Vector();

	    synchronized (this) {
		// Release the finished batch from each document it named; an unknown batch still has its
		// dependencies cleared below.
		if (submitted_map.containsKey(batch_id)) {
		    List ids = (List) submitted_map.get(batch_id);
		    Iterator itr = ids.iterator();
		    while (itr.hasNext()) {
			String id = (String) itr.next();
			removeBatchDepForDoc(id, batch_id);
		    }
		} else {
		    FDebug.println("Error: Got callback for batch " +
				   "that is unknown");
		}

		// Example: B waits on A only; A completing empties B's list, so B is returned, taken out
		// of waiting_batches here and sent below.
		List unblocked_batches = removeBatchDependencies(batch_id);
		Iterator itr = unblocked_batches.iterator();
		while (itr.hasNext()) {
		    String id = (String) itr.next();
		    if (waiting_batches.containsKey(id)) {
			batches.add(waiting_batches.get(id));
			waiting_batches.remove(id);
		    } else {
			FDebug.println("Could not find batch in list of " +
				       "enqueued batches");
		    }
		}

		submitted_map.remove(batch_id);
	    }

	    // Held batches are sent after the lock is released. A failure is logged and told to the
	    // callback as an unsuccessful completion, as the call that handed the batch in has
	    // returned; the remaining batches are still sent.
	    Iterator itr = batches.iterator();
	    while (itr.hasNext()) {
		Operation opr = (Operation) itr.next();
		try {
		    opr.execute();
		} catch (ContentManagerException ex) {
		    FDebug.println("Error: could not execute batch operation: " +
				   ex);
		    try {
			cb_handle.getContentCallback().completedByProcessingEngine(opr.getBatchId(),
			    DocumentmessagesMessageFactory.createStatusUpdate(false, ex.getMessage()));
		    } catch (SystemException | IOException cbex) {
			FDebug.println("Error: could not report failed batch: " + cbex);
		    }
		}
	    }
	}

	protected void sendAdd(IDocumentBatch batch)
	    throws ContentManagerException {
	    // The batch is recorded before the send, so an early completion finds it; if the send
	    // throws, the batch is released as completed and the exception is passed on.
	    List docids = new Vector();
	    List docs = batch.getDocuments();
	    Iterator itr = docs.iterator();
	    while (itr.hasNext()) {
		IDocument doc = (IDocument) itr.next();
		docids.add(doc.getDocId().getId());
	    }
	    submitted_map.put(batch.getBatchId(), docids);
	    try {
		super.sendAdd(batch);
	    } catch (ContentManagerException ex) {
		completed(batch.getBatchId());
		throw ex;
	    }
	}

	protected void sendUpdate(IDocumentBatch batch)
	    throws ContentManagerException {
	    List docids = new Vector();
	    List docs = batch.getDocuments();
	    Iterator itr = docs.iterator();
	    while (itr.hasNext()) {
		IDocument doc = (IDocument) itr.next();
		docids.add(doc.getDocId().getId());
	    }
	    submitted_map.put(batch.getBatchId(), docids);
	    try {
		super.sendUpdate(batch);
	    } catch (ContentManagerException ex) {
		completed(batch.getBatchId());
		throw ex;
	    }
	}

	protected void sendRemove(IDocumentIdBatch batch)
	    throws ContentManagerException {
	    List docids = new Vector();
	    List ids = batch.getDocIds();
	    Iterator itr = ids.iterator();
	    while (itr.hasNext()) {
		IDocumentId id = (IDocumentId) itr.next();
		docids.add(id.getId());
	    }
	    submitted_map.put(batch.getBatchId(), docids);
	    try {
		super.sendRemove(batch);
	    } catch (ContentManagerException ex) {
		completed(batch.getBatchId());
		throw ex;
	    }
	}

	/**
	 * Records batch_id against doc_id and makes it depend on every batch already listed for that
	 * document. Returns true when the document was already listed for another batch. Example: A
	 * is sent with d1, then B arrives with d1, giving doc_map d1 -> [A, B] and batch_dep B -> [A],
	 * and B is queued. A later C with d1 depends on both A and B.
	 */
	private boolean checkDocDeps(String batch_id,
				     String doc_id) {
	    List batches;
	    boolean has_deps = doc_map.containsKey(doc_id);

	    if (has_deps) {
		batches = (List) doc_map.get(doc_id);
		// A document named twice in one batch is listed once, and does not hold the batch.
		if (batches.contains(batch_id))
		    return batches.size() > 1;
		Iterator itr = batches.iterator();
		while (itr.hasNext()) {
		    String dep_id = (String) itr.next();
		    dependOnBatch(batch_id, dep_id);
		}

		// The new batch goes last, so a later batch naming this document waits for this one too.
		batches.add(batch_id);
	    } else {
		batches = new Vector();
		batches.add(batch_id);
		doc_map.put(doc_id, batches);
	    }

	    return has_deps;
	}

	private void dependOnBatch(String new_batch, String other_batch) {
	    if (new_batch.equals(other_batch))
		return;
	    
	    // Duplicates are skipped, so a batch sharing several documents with another lists it once,
	    // and the single removal made in removeBatchDependencies when that batch completes clears
	    // it.
	    if (batch_dep.containsKey(new_batch)) {
		List deps = (List) batch_dep.get(new_batch);
		if (!deps.contains(other_batch)) {
		    FDebug.println("Add dependency from " + new_batch + " to " +
				   other_batch);
		    deps.add(other_batch);
		    batch_dep.put(new_batch, deps);
		}
	    } else {
		List deps = new Vector();
		FDebug.println("Add dependency from " + new_batch + " to " +
			       other_batch);		
		deps.add(other_batch);
		batch_dep.put(new_batch, deps);
	    }
	}

	private void removeBatchDepForDoc(String doc_id,
					  String batch_id) {
	    // Reached from completed for each document of a sent batch; a missing entry is only
	    // logged.
	    if (!doc_map.containsKey(doc_id)) {
		FDebug.println("Error: Unable to find document "
			       + doc_id + "in document map");
	    } else {
		List batches = (List) doc_map.get(doc_id);
		if (batches.contains(batch_id)) {
		    FDebug.println("Removing batch from dependency list for document " +
				   doc_id);
		    batches.remove(batch_id);
		}
		if (batches.isEmpty()) {
		    doc_map.remove(doc_id);
		}
	    }
	}

	private List removeBatchDependencies(String batch_id) {
	    List batches_to_be_sent = new Vector();
	    
	    // Every wait list loses batch_id, and any list left empty, whether or not it held
	    // batch_id, marks its batch as ready.
	    Iterator itr = batch_dep.keySet().iterator();
	    while (itr.hasNext()) {
		String id = (String) itr.next();
		List deps = (List) batch_dep.get(id);
		if (deps.contains(batch_id)) {
		    deps.remove(batch_id);
		}
		if (deps.isEmpty()) {
		    batches_to_be_sent.add(id);
		}
	    }

	    // Entries are removed in a second pass because removing from batch_dep while iterating its
	    // key set would break the iterator.
	    Iterator itr1 = batches_to_be_sent.iterator();
	    while (itr1.hasNext()) {
		String id = (String) itr1.next();
		batch_dep.remove(id);
	    }

	    return batches_to_be_sent;
	}
}
