package no.zenlara.idl.orb.documentprocessing;

import org.omg.CORBA.portable.IDLEntity;

/**
*
* **  processor_server  **
*
* Java IDL standard interface which may be used to allow communication between different ORB's.
*
* @see processor_serverPOA
*
*/
public interface processor_server extends processor_serverOperations, org.omg.CORBA.Object, IDLEntity
{
  // No additional methods or constants
}
