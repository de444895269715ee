package no.zenlara.messages.storageservice;

import java.util.ArrayList;

/**
 * This interface represent a message of type <i>db_record</i>
 *
 */
public interface IDbRecord extends IDbRecordCheetahMessage
{
    /**
     * A raw list of IDbField entries, as added through addToFields.
     */
    public ArrayList getFields();

    public void addToFields(IDbField field);

    public void setFields(ArrayList fields);

}
