/*
 * Remote reference type combining the random-read operations with CORBA object behaviour.
 */
package no.zenlara.idl.orb.storageservice;

import org.omg.CORBA.portable.IDLEntity;

public interface db_random_read
    extends db_random_readOperations, org.omg.CORBA.Object, IDLEntity
{
}
