/*
 * Joins the update operations with CORBA object behavior to form the reference type clients call.
 */
package no.zenlara.idl.orb.statusservice;

public interface update
	extends no.zenlara.idl.orb.statusservice.updateOperations,
		org.omg.CORBA.Object,
		org.omg.CORBA.portable.IDLEntity
	{
	}
