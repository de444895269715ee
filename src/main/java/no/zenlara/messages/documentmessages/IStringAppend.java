/*
 * A partial update operation that carries one string attribute as its key and value.
 */
package no.zenlara.messages.documentmessages;

public interface IStringAppend extends IPartialUpdateOperation {
    //accessors
    IStringAttribute getKeyValue();
    void setKeyValue(IStringAttribute v);

 }
