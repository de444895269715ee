package no.zenlara.idl.orb.documentprocessing;

import org.omg.CORBA.portable.IDLEntity;

/**
*
* **  procserver_handler  **
*
* Java IDL standard interface which may be used to allow communication between different ORB's.
*
* @see procserver_handlerPOA
*
*/
public interface procserver_handler extends procserver_handlerOperations, org.omg.CORBA.Object, IDLEntity
{
  // No additional methods or constants
}
