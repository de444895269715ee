/*
 * Presents a remote db_report reference as an IDbReport. Records and record lists are packed to
 * bytes with Packer and sent through report and report_list, and flush is forwarded with no
 * arguments. Each IDL exception is turned back into its Java counterpart, and CORBA system
 * exceptions into the middleware SystemException.
 */
package no.zenlara.idl.storageservice;

import no.zenlara.idl.orb.storageservice.db_report;
import no.zenlara.idl.orb.storageservice.internal_error;
import no.zenlara.idl.orb.storageservice.key_too_long;
import no.zenlara.messages.storageservice.IDbRecordset;
import no.zenlara.messages.storageservice.IDbRecordsetlist;
import no.zenlara.messages.storageservice.Packer;
import no.zenlara.middleware.SystemException;
import no.zenlara.net.IPacket;

public class DbReportStubBridge implements IDbReport {
    public DbReportStubBridge(db_report stub) {
	this.stub = stub;
    }

    public db_report getCorbaStub() {
	return stub;
    }

    public void report(IDbRecordset record) throws
	SystemException, java.io.IOException,
	InternalError, KeyTooLong {
    // Packing runs before the try, so the catches below cover only the remote call.
    IPacket packet__record = Packer.getInstance().pack(record);

	try {
	    stub.report(packet__record.getBytes());
	} catch (internal_error ie) {
	    throw new InternalError(ie.error, ie.traceback);
	} catch (key_too_long ktle) {
	    throw new KeyTooLong(ktle.key);
	} catch (org.omg.CORBA.SystemException se) {
	    throw new SystemException(se.toString());
	}
    }

    public void reportList(IDbRecordsetlist records) throws
	SystemException, java.io.IOException,
	KeyTooLong, InternalError {
    IPacket packet__records = Packer.getInstance().pack(records);

	try {
	    stub.report_list(packet__records.getBytes());
	} catch (key_too_long ktle) {
	    throw new KeyTooLong(ktle.key);
	} catch (internal_error ie) {
	    throw new InternalError(ie.error, ie.traceback);
	} catch (org.omg.CORBA.SystemException se) {
	    throw new SystemException(se.toString());
	}
    }

    /**
     * Nothing is packed, so only internal_error and CORBA failures can come back.
     */
    public void flush() throws
	SystemException, java.io.IOException,
	InternalError {
	try {
	    stub.flush();
	} catch (internal_error ie) {
	    throw new InternalError(ie.error, ie.traceback);
	} catch (org.omg.CORBA.SystemException se) {
	    throw new SystemException(se.toString());
	}
    }

    private db_report stub;
}
