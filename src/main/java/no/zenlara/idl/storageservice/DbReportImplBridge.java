/*
 * Serves the db_report CORBA interface by decoding incoming byte arrays with Packer and passing
 * the record set or record set list to an IDbReport; flush is forwarded with no arguments.
 * InternalError and KeyTooLong become internal_error and key_too_long, and middleware and I/O
 * failures become AssertionError. None of the operations return data.
 */
package no.zenlara.idl.storageservice;

import no.zenlara.idl.orb.storageservice.db_reportPOA;
import no.zenlara.idl.orb.storageservice.internal_error;
import no.zenlara.idl.orb.storageservice.key_too_long;
import no.zenlara.messages.storageservice.Packer;
import no.zenlara.middleware.SystemException;
import no.zenlara.net.IPacket;
import no.zenlara.net.Packet;

class DbReportImplBridge extends db_reportPOA {
    public DbReportImplBridge(IDbReport impl) {
	this.impl = impl;
    }

    public void report(byte[] record)
       throws internal_error, key_too_long {
        try {
        // The bytes are written into an empty packet first because unpackDbRecordset decodes from
        // an IPacket.
        IPacket record__packet = new Packet(0, "");
       java.io.OutputStream record__os =
           record__packet.getOutputStream();
       java.io.DataOutputStream record__dos =
           new java.io.DataOutputStream(record__os);

       record__dos.write(record);

       try {
           impl.report( Packer.getInstance().unpackDbRecordset(record__packet) );

       } catch (no.zenlara.idl.storageservice.InternalError ie) {
           throw new internal_error(ie.getError(), ie.getTraceback());

       } catch (no.zenlara.idl.storageservice.KeyTooLong ktle) {
           // The rejected key is carried over, so the caller learns which key was too long.
           throw new key_too_long(ktle.getKey());
       }

    } catch (SystemException se) {
	throw new AssertionError(se.toString());
    } catch (java.io.IOException ioe) {
	throw new AssertionError(ioe.toString());
    }
    }

    public void report_list(byte[] records)
       throws key_too_long, internal_error {
       try {
        IPacket records__packet = new Packet(0, "");
       java.io.OutputStream records__os =
           records__packet.getOutputStream();
       java.io.DataOutputStream records__dos =
           new java.io.DataOutputStream(records__os);

       records__dos.write(records);

       try {
           // The whole list is decoded before impl is called, so a decoding failure means impl
           // sees none of it.
           impl.reportList( Packer.getInstance().unpackDbRecordsetlist(records__packet) );

       } catch (no.zenlara.idl.storageservice.KeyTooLong ktle) {
           throw new key_too_long(ktle.getKey());

       } catch (no.zenlara.idl.storageservice.InternalError ie) {
           throw new internal_error(ie.getError(), ie.getTraceback());
       }

    } catch (SystemException se) {
	throw new AssertionError(se.toString());
    } catch (java.io.IOException ioe) {
	throw new AssertionError(ioe.toString());
    }
    }

    /**
     * Nothing is decoded here, so only InternalError needs mapping.
     */
    public void flush() throws internal_error {
       try {
       try {
           impl.flush();

       } catch (no.zenlara.idl.storageservice.InternalError ie) {
           throw new internal_error(ie.getError(), ie.getTraceback());
       }

    } catch (SystemException se) {
	throw new AssertionError(se.toString());
    } catch (java.io.IOException ioe) {
	throw new AssertionError(ioe.toString());
    }
    }

    /**
     * Receives every operation; it is set only by the constructor.
     */
    private IDbReport impl;
}
