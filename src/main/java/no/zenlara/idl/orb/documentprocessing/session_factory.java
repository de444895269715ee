package no.zenlara.idl.orb.documentprocessing;

import org.omg.CORBA.portable.IDLEntity;

/**
*
* **  session_factory  **
*
* Java IDL standard interface which may be used to allow communication between different ORB's.
*
*/
public interface session_factory extends session_factoryOperations, org.omg.CORBA.Object, IDLEntity
{
  // No additional methods or constants
}
