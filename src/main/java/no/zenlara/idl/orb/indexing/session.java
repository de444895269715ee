package no.zenlara.idl.orb.indexing;

/**
*	Generated from IDL interface "session"
*/

public interface session
	extends sessionOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
}
