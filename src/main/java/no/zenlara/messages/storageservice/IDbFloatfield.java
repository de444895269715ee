package no.zenlara.messages.storageservice;

/**
 * This interface represent a message of type <i>db_floatfield</i>
 *
 */
public interface IDbFloatfield extends IDbField
{
    /**
     * Float value, held together with the inherited field name.
     */
    public float getValue();

    public void setValue(float value);

}
