/*
 * Field message whose value is a byte array, read and replaced through these accessors.
 */
package no.zenlara.messages.storageservice;

public interface IDbBytearrayfield extends IDbField
{
    public byte[] getValue();

    public void setValue(byte[] value);

}
