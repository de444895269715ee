/*
 * Lists what a session servant must implement: two getters and five calls that take a uid or id
 * together with a byte batch, a collection name or a callback. sessionPOA decodes each incoming
 * request into a call on one of these methods and turns each declared exception into a
 * user-exception reply.
 */
package no.zenlara.idl.orb.indexing;

/**
*	Generated from IDL interface "session"
*/

public interface sessionOperations
{
	int get_client_id ();
	long get_current_uid ();
	/**
	 * The batch arrives as raw bytes read by rts_document_batchHelper; batch_format_error is the
	 * declared way to reject a batch that cannot be used.
	 */
	void update_documents (final long uid, final byte[] update_batch)
		throws no.zenlara.idl.orb.indexing.batch_format_error, no.zenlara.idl.orb.indexing.internal_error, no.zenlara.idl.orb.indexing.queue_full_error;
	void remove_documents (final long uid, final byte[] doc_id_batch)
		throws no.zenlara.idl.orb.indexing.batch_format_error, no.zenlara.idl.orb.indexing.internal_error, no.zenlara.idl.orb.indexing.queue_full_error;
	/**
	 * The only operation with arguments that takes no uid; sessionPOA reads the id first and the
	 * callback reference second before calling it.
	 */
	void get_document (final byte[] id, final no.zenlara.idl.orb.indexing.indexer_callback callback)
		throws no.zenlara.idl.orb.indexing.internal_error, no.zenlara.idl.orb.indexing.queue_full_error;
	void remove_collection (final long uid, final String collection)
		throws no.zenlara.idl.orb.indexing.unknown_collection_error, no.zenlara.idl.orb.indexing.queue_full_error;
	void partial_update (final long uid, final byte[] partial_update_batch)
		throws no.zenlara.idl.orb.indexing.batch_format_error, no.zenlara.idl.orb.indexing.internal_error, no.zenlara.idl.orb.indexing.queue_full_error;
}
