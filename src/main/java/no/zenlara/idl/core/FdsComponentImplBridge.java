/*
 * Server-side adapter whose POA skeleton forwards get_hostname to the wrapped IFdsComponent. The
 * skeleton method declares no checked exceptions, so SystemException and IOException are rethrown
 * as AssertionError carrying the original text.
 */
package no.zenlara.idl.core;

import java.io.IOException;

import no.zenlara.idl.orb.core.fds_componentPOA;
import no.zenlara.middleware.SystemException;

class FdsComponentImplBridge extends fds_componentPOA
{
  private IFdsComponent impl;

  public FdsComponentImplBridge(IFdsComponent impl)
  {
    this.impl = impl;
  }

  public java.lang.String get_hostname()
  {
    try 
    {
      String retur= (String)impl.getHostname();
      

      return retur;
    }
    catch (SystemException se)
    {
      throw new AssertionError(se.toString());
    }
    catch (IOException ioe)
    {
      throw new AssertionError(ioe.toString());
    }
  }

}
