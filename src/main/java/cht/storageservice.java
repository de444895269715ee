/*
 * CORBA object reference type whose operations interface declares no methods.
 */
package cht;

public interface storageservice extends storageserviceOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
} // interface storageservice
