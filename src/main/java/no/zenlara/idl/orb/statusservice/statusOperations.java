/*
 * Declares the queries a status service answers, plus registration of a content callback. Each
 * query takes a batch id, document id or collection name and returns an opaque byte array. Every
 * operation may raise in_recovery_mode.
 */
package no.zenlara.idl.orb.statusservice;

public interface statusOperations
{
	byte[] get_batch_status(java.lang.String batch_id)
		throws no.zenlara.idl.orb.statusservice.in_recovery_mode;

	byte[] get_batch_info(java.lang.String batch_id)
		throws no.zenlara.idl.orb.statusservice.in_recovery_mode;

	byte[] get_document_status(byte[] doc_id)
		throws no.zenlara.idl.orb.statusservice.in_recovery_mode;

	byte[] get_document_status_batch(byte[] doc_ids)
		throws no.zenlara.idl.orb.statusservice.in_recovery_mode;

	byte[] get_batch_list(byte[] doc_id)
		throws no.zenlara.idl.orb.statusservice.in_recovery_mode;

	byte[] get_collection_info(java.lang.String collection)
		throws no.zenlara.idl.orb.statusservice.in_recovery_mode;

	/**
	 * The dispatcher reads cb_opt as content callback options and passes it on as raw bytes.
	 */
	void register_callback_listener(no.zenlara.idl.orb.documentprocessing.content_callback cb, byte[] cb_opt)
		throws no.zenlara.idl.orb.statusservice.in_recovery_mode;
}
