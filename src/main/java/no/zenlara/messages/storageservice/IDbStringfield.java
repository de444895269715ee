package no.zenlara.messages.storageservice;

/**
 * This interface represent a message of type <i>db_stringfield</i>
 *
 */
public interface IDbStringfield extends IDbField
{
    /**
     * Written as a byte length followed by that many bytes.
     */
    public String getValue();

    public void setValue(String value);

}
