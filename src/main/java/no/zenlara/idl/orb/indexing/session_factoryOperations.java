/*
 * Declares the factory's two calls, each keyed by an int client id: create_session returns a
 * session reference and close_session returns nothing, and both may throw invalid_client_id_error.
 */
package no.zenlara.idl.orb.indexing;

/**
*	Generated from IDL interface "session_factory"
*/

public interface session_factoryOperations
{
	no.zenlara.idl.orb.indexing.session create_session (final int client_id)
		throws no.zenlara.idl.orb.indexing.invalid_client_id_error, no.zenlara.idl.orb.indexing.client_already_running_error;
	void close_session (final int client_id)
		throws no.zenlara.idl.orb.indexing.invalid_client_id_error;
}
