package no.zenlara.idl.orb.documentprocessing;

/**
*
* **  procserver_handlerOperations  **
*
* Java IDL standard interface which holds the operations available to the
* handler call-back version 1.1.
*
* @see procserver_handlerPOA
*
*/
public interface procserver_handlerOperations
{
  /**
   * Registers a processor_server under an id; the runlevel travels as a 32-bit IDL long.
   */
  void register_procserver (final processor_server procserver, final String procserver_id, final int runlevel);

  void available (final String procserver_id);

  void flush_pipelines ();

}
