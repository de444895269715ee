/*
 * A partial update operation carrying one string attribute as its key and value.
 */
package no.zenlara.messages.documentmessages;

public interface IStringReplace extends IPartialUpdateOperation {
    //accessors
    IStringAttribute getKeyValue();
    void setKeyValue(IStringAttribute v);

 }
