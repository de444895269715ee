/*
 * Serves the db_access_factory CORBA interface by passing each of its four table lookups to an
 * IDbAccessFactory and turning the Java result into a CORBA object reference. Each get_* method
 * takes the same steps: call the implementation, map UnknownTableError to the IDL
 * unknown_table_error, then return the result's reference. A stub bridge gives up the remote
 * reference it already holds; a local servant is looked up in the name service by its handle and
 * narrowed. Middleware and I/O failures become AssertionError, so the only checked failure a CORBA
 * caller sees is an unknown table.
 */
package no.zenlara.idl.storageservice;

import no.zenlara.idl.orb.storageservice.db_access_factoryPOA;
import no.zenlara.idl.orb.storageservice.db_random_read;
import no.zenlara.idl.orb.storageservice.db_random_readHelper;
import no.zenlara.idl.orb.storageservice.db_report;
import no.zenlara.idl.orb.storageservice.db_reportHelper;
import no.zenlara.idl.orb.storageservice.db_sequential_read;
import no.zenlara.idl.orb.storageservice.db_sequential_readHelper;
import no.zenlara.idl.orb.storageservice.db_write;
import no.zenlara.idl.orb.storageservice.db_writeHelper;
import no.zenlara.idl.orb.storageservice.unknown_table_error;
import no.zenlara.middleware.AbstractServantHandle;
import no.zenlara.middleware.Middleware;
import no.zenlara.middleware.NoServantHandleException;
import no.zenlara.middleware.ServantNotActiveException;
import no.zenlara.middleware.SystemException;

class DbAccessFactoryImplBridge extends db_access_factoryPOA {
    public DbAccessFactoryImplBridge(IDbAccessFactory impl) {
        this.impl = impl;
    }

    public db_random_read get_random_read(String table)
	throws unknown_table_error {
	try {
	    IDbRandomRead retur;
	    try {
		retur = impl.getRandomRead(
			table);
	    } catch (UnknownTableError utee) {
		// The rejected table name is copied across, so the remote caller sees the same name the
		// implementation refused.
		throw new unknown_table_error(utee.getTable());
	    }

	    // A stub bridge already wraps a remote reference, so returning that reference avoids
	    // exporting a second object for something that lives elsewhere.
	    if (retur instanceof DbRandomReadStubBridge) {
		DbRandomReadStubBridge bridge = (DbRandomReadStubBridge) retur;
		return bridge.getCorbaStub();
	    }

	    // Any result that is not a stub bridge must be an AbstractDbRandomReadServant, or the cast
	    // throws ClassCastException. The servant's handle is the one stored by
	    // DbRandomReadServantHandle.create, and the name service maps it to an object reference.
	    try {
		AbstractServantHandle retur__handle =
		    ((AbstractDbRandomReadServant) retur).getServantHandle();
		org.omg.CORBA.Object retur__obj =
		    Middleware.getNameService().getObject(retur__handle);

		return db_random_readHelper.narrow(retur__obj);
	    } catch (NoServantHandleException nes) {
		throw new AssertionError(nes.toString());
	    } catch (ServantNotActiveException ntae) {
		// This SystemException is the middleware type, so the outer catch below turns it into an
		// AssertionError as well.
		throw new SystemException(ntae.toString());
	    }
	} catch (no.zenlara.middleware.SystemException se) {
	    throw new AssertionError(se.toString());
	} catch (java.io.IOException ioe) {
	    throw new AssertionError(ioe.toString());
	}
    }

    /**
     * Takes the same steps as get_random_read, with the sequential-read stub bridge, servant class
     * and helper.
     */
    public db_sequential_read get_sequential_read(String table)
	throws unknown_table_error {
	try {
	    IDbSequentialRead retur;
	    try {
		retur = impl.getSequentialRead(
			table);
	    } catch (UnknownTableError utee) {
		throw new unknown_table_error(utee.getTable());
	    }

	    if (retur instanceof DbSequentialReadStubBridge) {
		DbSequentialReadStubBridge bridge = (DbSequentialReadStubBridge) retur;
		return bridge.getCorbaStub();
	    }

	    try {
		AbstractServantHandle retur__handle =
		    ((AbstractDbSequentialReadServant) retur).getServantHandle();
		org.omg.CORBA.Object retur__obj =
		    Middleware.getNameService().getObject(retur__handle);

		return db_sequential_readHelper.narrow(retur__obj);
	    } catch (NoServantHandleException nes) {
		throw new AssertionError(nes.toString());
	    } catch (ServantNotActiveException ntae) {
		throw new SystemException(ntae.toString());
	    }
	} catch (no.zenlara.middleware.SystemException se) {
	    throw new AssertionError(se.toString());
	} catch (java.io.IOException ioe) {
	    throw new AssertionError(ioe.toString());
	}
    }

    /**
     * Takes the same steps as get_random_read, with the write stub bridge, servant class and
     * helper.
     */
    public db_write get_write(String table)
	throws unknown_table_error {
	try {
	    IDbWrite retur;
	    try {
		retur = impl.getWrite(
			table);
	    } catch (UnknownTableError utee) {
		throw new unknown_table_error(utee.getTable());
	    }

	    if (retur instanceof DbWriteStubBridge) {
		DbWriteStubBridge bridge = (DbWriteStubBridge) retur;
		return bridge.getCorbaStub();
	    }

	    try {
		AbstractServantHandle retur__handle =
		    ((AbstractDbWriteServant) retur).getServantHandle();
		org.omg.CORBA.Object retur__obj =
		    Middleware.getNameService().getObject(retur__handle);

		return db_writeHelper.narrow(retur__obj);
	    } catch (NoServantHandleException nes) {
		throw new AssertionError(nes.toString());
	    } catch (ServantNotActiveException ntae) {
		throw new SystemException(ntae.toString());
	    }
	} catch (no.zenlara.middleware.SystemException se) {
	    throw new AssertionError(se.toString());
	} catch (java.io.IOException ioe) {
	    throw new AssertionError(ioe.toString());
	}
    }

    /**
     * Takes the same steps as get_random_read, with the report stub bridge, servant class and
     * helper.
     */
    public db_report get_report(String table)
	throws unknown_table_error {
	try {
	    IDbReport retur;
	    try {
		retur = impl.getReport(
			table);
	    } catch (UnknownTableError utee) {
		throw new unknown_table_error(utee.getTable());
	    }

	    if (retur instanceof DbReportStubBridge) {
		DbReportStubBridge bridge = (DbReportStubBridge) retur;
		return bridge.getCorbaStub();
	    }

	    try {
		AbstractServantHandle retur__handle =
		    ((AbstractDbReportServant) retur).getServantHandle();
		org.omg.CORBA.Object retur__obj =
		    Middleware.getNameService().getObject(retur__handle);

		return db_reportHelper.narrow(retur__obj);
	    } catch (NoServantHandleException nes) {
		throw new AssertionError(nes.toString());
	    } catch (ServantNotActiveException ntae) {
		throw new SystemException(ntae.toString());
	    }
	} catch (no.zenlara.middleware.SystemException se) {
	    throw new AssertionError(se.toString());
	} catch (java.io.IOException ioe) {
	    throw new AssertionError(ioe.toString());
	}
    }

    /**
     * Receives every call; it is set only in the constructor.
     */
    private IDbAccessFactory impl;
}
