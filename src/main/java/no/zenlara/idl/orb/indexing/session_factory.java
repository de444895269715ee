package no.zenlara.idl.orb.indexing;

/**
*	Generated from IDL interface "session_factory"
*/

public interface session_factory
	extends session_factoryOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
}
