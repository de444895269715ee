/*
 * Declares operations for registering add, update and delete batches with a content callback and
 * its options. Other operations fetch a batch's routing information, report documents completed or
 * persisted for a batch, and add or remove collections. Every operation may raise
 * in_recovery_mode.
 */
package no.zenlara.idl.orb.statusservice;

public interface updateOperations
{
	/**
	 * The three register operations share one signature and the same four exceptions.
	 * currently_known_batch_id is declared only by these three.
	 */
	void register_add_batch(byte[] batch, no.zenlara.idl.orb.documentprocessing.content_callback cb, byte[] cb_opt)
		throws no.zenlara.idl.orb.statusservice.in_recovery_mode, no.zenlara.idl.orb.statusservice.unknown_collection_error, no.zenlara.idl.orb.statusservice.configuration_error, no.zenlara.idl.orb.statusservice.currently_known_batch_id;

	void register_update_batch(byte[] batch, no.zenlara.idl.orb.documentprocessing.content_callback cb, byte[] cb_opt)
		throws no.zenlara.idl.orb.statusservice.in_recovery_mode, no.zenlara.idl.orb.statusservice.unknown_collection_error, no.zenlara.idl.orb.statusservice.configuration_error, no.zenlara.idl.orb.statusservice.currently_known_batch_id;

	void register_delete_batch(byte[] batch, no.zenlara.idl.orb.documentprocessing.content_callback cb, byte[] cb_opt)
		throws no.zenlara.idl.orb.statusservice.in_recovery_mode, no.zenlara.idl.orb.statusservice.unknown_collection_error, no.zenlara.idl.orb.statusservice.configuration_error, no.zenlara.idl.orb.statusservice.currently_known_batch_id;

	/**
	 * The only operation that declares unknown_batch_error; it returns its result as an opaque
	 * byte array.
	 */
	byte[] get_routing_info(java.lang.String batch_id)
		throws no.zenlara.idl.orb.statusservice.in_recovery_mode, no.zenlara.idl.orb.statusservice.unknown_batch_error;

	void completed_by_processing_engine(java.lang.String batch_id, byte[] doc_id)
		throws no.zenlara.idl.orb.statusservice.in_recovery_mode;

	/**
	 * Unlike completed_by_processing_engine, this also takes an int rts_column alongside the batch
	 * and document ids.
	 */
	void persisted_by_indexing_engine(java.lang.String batch_id, int rts_column, byte[] doc_id)
		throws no.zenlara.idl.orb.statusservice.in_recovery_mode;

	void add_collection(java.lang.String collection)
		throws no.zenlara.idl.orb.statusservice.in_recovery_mode;

	/**
	 * Besides in_recovery_mode, removal can raise configuration_error. collection_removed_from_rts
	 * can also raise unknown_collection_error, the only operation outside the register group that
	 * does.
	 */
	void remove_collection(java.lang.String collection)
		throws no.zenlara.idl.orb.statusservice.in_recovery_mode, no.zenlara.idl.orb.statusservice.configuration_error;

	void collection_removed_from_rts(java.lang.String collection, int rts_column)
		throws no.zenlara.idl.orb.statusservice.in_recovery_mode, no.zenlara.idl.orb.statusservice.unknown_collection_error, no.zenlara.idl.orb.statusservice.configuration_error;

}
