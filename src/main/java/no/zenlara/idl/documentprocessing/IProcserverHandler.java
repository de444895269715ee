/*
 * Contract for registering an IProcessorServer under a stream name with an integer priority,
 * reporting a worker id as available, and flushing pipelines.
 */
package no.zenlara.idl.documentprocessing;

import java.io.IOException;

import no.zenlara.middleware.SystemException;

public interface IProcserverHandler 
{
  public void registerProcserver(IProcessorServer processorServer, String streamName, int priority)
      throws SystemException, IOException;
  public void available(String workerId)
      throws SystemException, IOException;
  public void flushPipelines()
      throws SystemException, IOException;

}
