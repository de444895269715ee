package no.zenlara.messages.storageservice;

import java.util.ArrayList;

/**
 * This interface represent a message of type <i>db_recordsetlist</i>
 *
 */
public interface IDbRecordsetlist extends IDbRecordsetlistCheetahMessage
{
    /**
     * A raw list of IDbRecordset entries, added through addToRecordsets.
     */
    public ArrayList getRecordsets();

    public void addToRecordsets(IDbRecordset recordset);

    public void setRecordsets(ArrayList recordsets);

}
