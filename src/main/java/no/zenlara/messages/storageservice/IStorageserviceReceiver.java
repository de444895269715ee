package no.zenlara.messages.storageservice;

import java.io.IOException;

/**
 * Only the three top-level message types reach a receiver. Fields and records arrive nested inside
 * them.
 */
public interface IStorageserviceReceiver
{
    
    /** This method is called whenever a message of type <i>db_recordset</i> is received. */ 
    public void receiveDbRecordset(IDbRecordset message)throws IOException;

    /** This method is called whenever a message of type <i>db_keylist</i> is received. */ 
    public void receiveDbKeylist(IDbKeylist message)throws IOException;

    /** This method is called whenever a message of type <i>db_recordsetlist</i> is received. */ 
    public void receiveDbRecordsetlist(IDbRecordsetlist message)throws IOException;

}
