/*
 * Remote reference type combining the factory operations with CORBA object behaviour.
 */
package no.zenlara.idl.orb.storageservice;

import org.omg.CORBA.portable.IDLEntity;

public interface db_access_factory
    extends db_access_factoryOperations, org.omg.CORBA.Object, IDLEntity
{
}
