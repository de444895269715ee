/*
 * Serves a random-read storage object under fds/storage/pages and calls get through
 * DbRandomReadFactory, covering one found key and two failures. recordset() builds a recordset for
 * the given key. It holds one record with a title field of "value of " plus the key. For k1 the
 * servant returns that recordset. For broken it throws InternalError with an error and a
 * traceback, and for any other key it throws KeyNotFound carrying the key. The other servant
 * methods throw UnsupportedOperationException.
 */
package no.zenlara.idl.storageservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import no.zenlara.messages.storageservice.IDbKeylist;
import no.zenlara.messages.storageservice.IDbRecord;
import no.zenlara.messages.storageservice.IDbRecordset;
import no.zenlara.messages.storageservice.IDbRecordsetlist;
import no.zenlara.messages.storageservice.StorageserviceMessageFactory;
import no.zenlara.middleware.CorbaTestSupport;

import org.junit.Test;

public class DbRandomReadTest extends CorbaTestSupport {

    private static IDbRecordset recordset(String key) {
        IDbRecord record = StorageserviceMessageFactory.createDbRecord();
        record.addToFields(StorageserviceMessageFactory.createDbStringfield("title", "value of " + key));
        IDbRecordset recordset = StorageserviceMessageFactory.createDbRecordset(key);
        recordset.addToRecords(record);
        return recordset;
    }

    @Test
    public void randomReadIsReachedThroughItsFactory() throws Exception {
        DbRandomReadServantHandle handle = DbRandomReadServantHandle.create(
            new AbstractDbRandomReadServant() {
                public IDbRecordset get(String key) throws KeyNotFound, InternalError {
                    // broken is tested before k1. Otherwise, as a key other than k1, it would
                    // raise KeyNotFound instead of InternalError.
                    if (key.equals("broken")) {
                        throw new InternalError("table corrupt", "at line 1");
                    }
                    if (!key.equals("k1")) {
                        throw new KeyNotFound(key);
                    }
                    return recordset(key);
                }
                public IDbRecordsetlist getList(IDbKeylist keys) {
                    throw new UnsupportedOperationException();
                }
                public boolean hasKey(String key) {
                    throw new UnsupportedOperationException();
                }
                public IDbKeylist hasKeylist(IDbKeylist keys) {
                    throw new UnsupportedOperationException();
                }
            });
        handle.activate();
        handle.bind("fds/storage/pages");
        connectClient();
        IDbRandomRead read = DbRandomReadFactory.createDbRandomRead("fds/storage/pages");

        // For k1 the title field holds "value of k1".
        assertEquals(xml(recordset("k1")), xml(read.get("k1")));
        try {
            read.get("k2");
            fail("no KeyNotFound");
        } catch (KeyNotFound e) {
            // KeyNotFound keeps the missing key, here k2.
            assertEquals("k2", e.getKey());
        }
        try {
            read.get("broken");
            fail("no InternalError");
        } catch (InternalError e) {
            // The two constructor strings come back separately, as the error and as the traceback.
            assertEquals("table corrupt", e.getError());
            assertEquals("at line 1", e.getTraceback());
        }
    }
}
