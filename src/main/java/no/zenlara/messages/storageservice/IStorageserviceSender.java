package no.zenlara.messages.storageservice;

import java.io.IOException;

/**
 * Implemented by StorageserviceMessageDistributer, which frames each message and hands it to the
 * packet sender.
 */
public interface IStorageserviceSender
{
    
    /** This method send a message of type <i>db_recordset</i>.*/
    public void sendDbRecordset(IDbRecordset message, String destination)throws IOException;

    /** This method send a message of type <i>db_keylist</i>.*/
    public void sendDbKeylist(IDbKeylist message, String destination)throws IOException;

    /** This method send a message of type <i>db_recordsetlist</i>.*/
    public void sendDbRecordsetlist(IDbRecordsetlist message, String destination)throws IOException;

}
