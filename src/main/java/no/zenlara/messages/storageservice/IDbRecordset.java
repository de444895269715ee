package no.zenlara.messages.storageservice;

import java.util.ArrayList;

/**
 * This interface represent a message of type <i>db_recordset</i>
 *
 */
public interface IDbRecordset extends IDbRecordsetCheetahMessage
{
    /**
     * The key names the recordset; records holds IDbRecord entries from addToRecords.
     */
    public String getKey();

    public void setKey(String key);

    public ArrayList getRecords();

    public void addToRecords(IDbRecord record);

    public void setRecords(ArrayList records);

}
