package no.zenlara.messages.storageservice;

/**
 * This interface represent a message of type <i>db_intfield</i>
 *
 */
public interface IDbIntfield extends IDbField
{
    /**
     * Int value, held together with the inherited field name.
     */
    public int getValue();

    public void setValue(int value);

}
