/*
 * Declares the remote config_callback type, which joins its operations with CORBA object and IDL
 * entity behaviour.
 */
package no.zenlara.idl.orb.configservice;

import org.omg.CORBA.portable.IDLEntity;

public interface config_callback extends config_callbackOperations, org.omg.CORBA.Object, IDLEntity
{
} // interface config_callback
