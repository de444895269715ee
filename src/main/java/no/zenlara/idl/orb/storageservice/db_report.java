/*
 * Remote reference type combining the report operations with CORBA object behaviour.
 */
package no.zenlara.idl.orb.storageservice;

import org.omg.CORBA.portable.IDLEntity;

public interface db_report
    extends db_reportOperations, org.omg.CORBA.Object, IDLEntity
{
}
