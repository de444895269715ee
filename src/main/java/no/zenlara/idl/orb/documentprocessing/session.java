package no.zenlara.idl.orb.documentprocessing;

import org.omg.CORBA.portable.IDLEntity;

/**
*
* **  session  **
*
* Java IDL standard interface which may be used to allow communication between different ORB's.
*
* @see sessionPOA
*
*/
public interface session extends sessionOperations, org.omg.CORBA.Object, IDLEntity
{
  // No additional methods or constants
}
