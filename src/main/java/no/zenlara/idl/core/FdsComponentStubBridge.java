/*
 * Client-side adapter that implements IFdsComponent over an fds_component CORBA stub, as
 * FdsComponentFactory returns. An unchecked CORBA SystemException from the remote call becomes the
 * middleware's checked SystemException, keeping only the original exception's text.
 */
package no.zenlara.idl.core;

import java.io.IOException;

import no.zenlara.idl.orb.core.fds_component;
import no.zenlara.middleware.SystemException;

public class FdsComponentStubBridge implements IFdsComponent 
{

  private fds_component stub;

  public FdsComponentStubBridge(fds_component stub)
  {
    this.stub = stub;
  }

  /**
   * Access to the underlying CORBA stub.
   *
   * @return the stub.
   */
  public fds_component getCorbaStub()
  {
    return stub;
  } 

  public String getHostname()
      throws SystemException, IOException
  {
    try 
    {
      String retur= (String)stub.get_hostname();
      
      return retur;
    }
    catch (org.omg.CORBA.SystemException e)  
    {
      throw new SystemException(e.toString());
    }
  }

}
