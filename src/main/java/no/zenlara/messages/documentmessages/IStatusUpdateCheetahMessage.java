/*
 * Status-update messages add visitor dispatch, indented XML output and a numeric message code to
 * the base message type.
 */
package no.zenlara.messages.documentmessages;

import java.io.OutputStream;

import no.zenlara.cheetah.ICheetahMessage;

public interface IStatusUpdateCheetahMessage extends ICheetahMessage {
    void accept(IDocumentmessagesVisitor v);

    void toXML(OutputStream os);
    void toXML(OutputStream os, int indent, String name);
    int getMsgCode();

 }
