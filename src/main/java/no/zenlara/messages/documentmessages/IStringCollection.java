/*
 * A key-value pair whose value is a string list, added to one at a time or replaced whole.
 */
package no.zenlara.messages.documentmessages;

import java.util.ArrayList;

public interface IStringCollection extends IKeyValuePair {
    //accessors
    ArrayList getValue();
    void addToValue(String tmp);
    void setValue(ArrayList c);

 }
