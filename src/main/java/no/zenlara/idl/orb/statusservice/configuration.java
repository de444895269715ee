/*
 * Combines the configuration operations with the CORBA object and IDL-entity marker types.
 */
package no.zenlara.idl.orb.statusservice;

import org.omg.CORBA.portable.IDLEntity;

public interface configuration extends configurationOperations, org.omg.CORBA.Object, IDLEntity
{
} // interface configuration
