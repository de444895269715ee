/*
 * Joins the status operations with CORBA object behavior to form the reference type clients call.
 */
package no.zenlara.idl.orb.statusservice;

public interface status
	extends no.zenlara.idl.orb.statusservice.statusOperations,
		org.omg.CORBA.Object,
		org.omg.CORBA.portable.IDLEntity
	{
	}
