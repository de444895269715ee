/*
 * Declares the remote config type, which joins the config operations with CORBA object and IDL
 * entity behaviour.
 */
package no.zenlara.idl.orb.configservice;

import org.omg.CORBA.portable.IDLEntity;

public interface config extends configOperations, org.omg.CORBA.Object, IDLEntity
{
} // interface config
