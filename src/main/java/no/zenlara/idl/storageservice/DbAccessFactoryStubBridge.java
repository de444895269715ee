/*
 * Presents a remote db_access_factory reference as an IDbAccessFactory. Each method calls the
 * matching remote operation and wraps the returned reference in the matching stub bridge. It maps
 * unknown_table_error to UnknownTableError and CORBA system exceptions to the middleware
 * SystemException. Because the results are stub bridges, DbAccessFactoryImplBridge can recognise
 * them and hand their references back out unchanged.
 */
package no.zenlara.idl.storageservice;

import no.zenlara.idl.orb.storageservice.db_access_factory;
import no.zenlara.idl.orb.storageservice.db_random_read;
import no.zenlara.idl.orb.storageservice.db_report;
import no.zenlara.idl.orb.storageservice.db_sequential_read;
import no.zenlara.idl.orb.storageservice.db_write;
import no.zenlara.idl.orb.storageservice.unknown_table_error;
import no.zenlara.middleware.SystemException;

public class DbAccessFactoryStubBridge implements IDbAccessFactory {
    public DbAccessFactoryStubBridge(db_access_factory stub) {
	this.stub = stub;
    }

    /**
     * Gives callers the underlying reference, so they can pass it on to other CORBA calls.
     */
    public db_access_factory getCorbaStub() {
	return stub;
    }

    public IDbRandomRead getRandomRead(String table) throws
	SystemException, java.io.IOException,
	UnknownTableError {
	try {
	    db_random_read retur = stub.get_random_read(table);
	    return new DbRandomReadStubBridge(retur);
	} catch (unknown_table_error utee) {
	    throw new UnknownTableError(utee.table);
	} catch (org.omg.CORBA.SystemException se) {
	    throw new SystemException(se.toString());
	}
    }

    /**
     * Mirrors getRandomRead, using the sequential-read operation and bridge.
     */
    public IDbSequentialRead getSequentialRead(String table) throws
	SystemException, java.io.IOException,
	UnknownTableError {
	try {
	    db_sequential_read retur = stub.get_sequential_read(table);
	    return new DbSequentialReadStubBridge(retur);
	} catch (unknown_table_error utee) {
	    throw new UnknownTableError(utee.table);
	} catch (org.omg.CORBA.SystemException se) {
	    throw new SystemException(se.toString());
	}
    }

    public IDbWrite getWrite(String table) throws
	SystemException, java.io.IOException,
	UnknownTableError {
	try {
	    db_write retur = stub.get_write(table);
	    return new DbWriteStubBridge(retur);
	} catch (unknown_table_error utee) {
	    throw new UnknownTableError(utee.table);
	} catch (org.omg.CORBA.SystemException se) {
	    throw new SystemException(se.toString());
	}
    }

    public IDbReport getReport(String table) throws
	SystemException, java.io.IOException,
	UnknownTableError {
	try {
	    db_report retur = stub.get_report(table);
	    return new DbReportStubBridge(retur);
	} catch (unknown_table_error utee) {
	    throw new UnknownTableError(utee.table);
	} catch (org.omg.CORBA.SystemException se) {
	    throw new SystemException(se.toString());
	}
    }

    private db_access_factory stub;
}
