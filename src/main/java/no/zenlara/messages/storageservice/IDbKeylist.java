package no.zenlara.messages.storageservice;

import java.util.ArrayList;

/**
 * This interface represent a message of type <i>db_keylist</i>
 *
 */
public interface IDbKeylist extends IDbKeylistCheetahMessage
{
    /**
     * A raw list; addToKeys puts String keys into it.
     */
    public ArrayList getKeys();

    public void addToKeys(String key);

    public void setKeys(ArrayList keys);

}
