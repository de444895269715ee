/*
 * A key-value pair whose value is one String.
 */
package no.zenlara.messages.documentmessages;

public interface IStringAttribute extends IKeyValuePair {
    //accessors
    String getValue();
    void setValue(String v);

 }
