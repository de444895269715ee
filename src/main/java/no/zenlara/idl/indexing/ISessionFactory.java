package no.zenlara.idl.indexing;

import java.io.IOException;

import no.zenlara.middleware.SystemException;

/**
 * Sessions are keyed by a client-chosen id. An out-of-range id or one already in use is rejected
 * with an error, never reassigned.
 */
public interface ISessionFactory {

  /**
   * Create new session with indexer.
   *
   * @param proposed_id client identifier as proposed by the client.
   * @exception InvalidClientIdError if proposed client id is not in range
   * @exception ClientAlreadyRunningError if proposed client id already in use
   */
  public ISession createSession(int proposed_id)
    throws
      SystemException,
      IOException,
      InvalidClientIdError,
      ClientAlreadyRunningError;

  /**
   * Close a session with indexer.
   *
   * @param id client identifier
   * @exception InvalidClientIdError if client id is not in range
   */
  public void closeSession(int id)
    throws SystemException, IOException, InvalidClientIdError;
}
