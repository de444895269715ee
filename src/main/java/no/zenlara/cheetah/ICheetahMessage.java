/*
 * Contract for message objects that write themselves as binary data or XML and report a numeric
 * code.
 */
package no.zenlara.cheetah;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public interface ICheetahMessage 
{
    public void writeObject(DataOutputStream out) throws IOException;
    public void toXML(OutputStream out);
    public int  getMsgCode();
}
