/*
 * Contract for objects that write themselves to a binary data stream or XML and render text under
 * integer flags.
 */
package no.zenlara.cheetah;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public interface ICheetahlizable 
{
    public void writeObject(DataOutputStream out) throws IOException;
    
    public String toString(int flags);    
    public void toXML(OutputStream out);
}
