/*
 * CORBA object reference type joining the cache manager operations.
 */
package no.zenlara.idl.orb.storageservice;

import org.omg.CORBA.portable.IDLEntity;

public interface cache_manager extends cache_managerOperations, org.omg.CORBA.Object, IDLEntity {
} // interface cache_manager
