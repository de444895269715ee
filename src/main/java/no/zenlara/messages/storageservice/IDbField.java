package no.zenlara.messages.storageservice;

/**
 * This interface represent a message of type <i>db_field</i>
 *
 */
public interface IDbField extends IDbFieldCheetahMessage
{

    /**
     * toXML prints this name in its own string element.
     */
    public String getName();

    public void setName(String name);

}
