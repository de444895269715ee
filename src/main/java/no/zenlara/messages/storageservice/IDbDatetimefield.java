/*
 * Date-time field whose value is held and exchanged as a plain String.
 */
package no.zenlara.messages.storageservice;

public interface IDbDatetimefield extends IDbField
{
    public String getValue();

    public void setValue(String value);

}
