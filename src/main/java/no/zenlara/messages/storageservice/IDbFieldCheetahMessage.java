/*
 * Field-message contract on top of the base message: visitor dispatch, XML output, optionally
 * indented and named, and the numeric type code.
 */
package no.zenlara.messages.storageservice;

import java.io.OutputStream;

import no.zenlara.cheetah.ICheetahMessage;

public interface IDbFieldCheetahMessage extends ICheetahMessage
{
    public void accept(IStorageserviceVisitor visitor);
    public void toXML(OutputStream os);
    public void toXML(OutputStream os, int indent, String name);
    public int getMsgCode();

}
