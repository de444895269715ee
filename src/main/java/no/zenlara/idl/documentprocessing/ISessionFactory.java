/*
 * Creates an ISession bound to an IContentCallback, callback options and an integer timeout, and
 * destroys a session given its string id.
 */
package no.zenlara.idl.documentprocessing;

import java.io.IOException;

import no.zenlara.messages.documentmessages.IContentCallbackOptions;
import no.zenlara.middleware.SystemException;

public interface ISessionFactory 
{
  public ISession createSession(IContentCallback callback, IContentCallbackOptions options, int timeout)
      throws SystemException, IOException;
  public void destroySession(String sessionId)
      throws SystemException, IOException;

}
