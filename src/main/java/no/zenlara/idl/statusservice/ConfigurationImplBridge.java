package no.zenlara.idl.statusservice;

import java.io.IOException;

import no.zenlara.idl.orb.statusservice.configurationPOA;
import no.zenlara.middleware.SystemException;

/**
 * This class is a bridge that connects configuration in orb to a configuration impl.
 */

class ConfigurationImplBridge extends configurationPOA {
    
    /**
     *
     * Create a new ConfigurationImplBridge
     * @param impl The configuration impl
     */

    public ConfigurationImplBridge(IConfiguration impl) {
        this.impl = impl;
    }
    
    // configuration impl
    private IConfiguration impl;

    // Implemented  methods
  public void set_configuration(int sscount, int ftlevel)
    { try { 
      // The ORB operation declares no checked exceptions. SystemException and IOException from the
      // impl are therefore rethrown as AssertionError, which keeps only their toString text and
      // not the cause.
      impl.setConfiguration(sscount, ftlevel);
    } catch(SystemException se) {
      throw new AssertionError(se.toString());
    } catch (IOException ioe) {
      throw new AssertionError(ioe.toString());
    } 
  }
  public void status_change(int id, boolean up)
    { try { 
      impl.statusChange(id, up);
    } catch(SystemException se) {
      throw new AssertionError(se.toString());
    } catch (IOException ioe) {
      throw new AssertionError(ioe.toString());
    } 
  }
  public void shutdown()
    { try { 
      impl.shutdown();
    } catch(SystemException se) {
      throw new AssertionError(se.toString());
    } catch (IOException ioe) {
      throw new AssertionError(ioe.toString());
    } 
  }
  public void set_index_engine_config(int index_column_count)
    { try { 
      impl.setIndexEngineConfig(index_column_count);
    } catch(SystemException se) {
      throw new AssertionError(se.toString());
    } catch (IOException ioe) {
      throw new AssertionError(ioe.toString());
    }
  }  

  /**
   * 
   * Report a change in status of the known index column indexes.
   * @param rts_column the index column number that is affected
   * @param up boolean indicating whether the index is up or down
   * 
   */
  public void index_engine_status_change(int rts_column, boolean up)
  {
    // This uses the same wrapping as the other operations. Any checked failure from the impl
    // surfaces as an unchecked AssertionError.
    try {
      impl.indexEngineStatusChange(rts_column, up);
    }
    catch(SystemException se) {
      throw new AssertionError(se.toString());
    }
    catch(IOException ioe) {
      throw new AssertionError(ioe.toString());
    }
  }
}
