/*
 * Java-side contract for fds_component, implemented by local servants and by
 * FdsComponentStubBridge for remote ones.
 */
package no.zenlara.idl.core;

import java.io.IOException;

import no.zenlara.middleware.SystemException;

public interface IFdsComponent 
{
  public String getHostname()
      throws SystemException, IOException;

}
