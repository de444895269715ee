/*
 * Declares the factory for moving FTree trees over byte streams and connections: readers and
 * writers that wrap an InputStream or OutputStream, senders bound to a host and port, and
 * receivers listening on a port. Each kind comes as a variant taking a cpp flag, plus CPP and
 * Vanilla shorthands that fix that flag to true or false.
 */
package no.zenlara.ftree;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.UnknownHostException;

/**
 *
 * Factory for FTree input and output streams, senders and receivers,
 * either C++ compatible or vanilla.
 * 
 */

public interface IFTreeTransferFactory {

    public IFNodeInput createFTreeInput(InputStream in, boolean cpp) throws IOException;

    public IFNodeInput createCPPFTreeInput(InputStream in) throws IOException;

    public IFNodeInput createVanillaFTreeInput(InputStream in) throws IOException;

    public IFNodeOutput createFTreeOutput(OutputStream out, boolean cpp) throws IOException;

    public IFNodeOutput createCPPFTreeOutput(OutputStream out) throws IOException;

    public IFNodeOutput createVanillaFTreeOutput(OutputStream out) throws IOException;

    /**
     * Sender creation declares UnknownHostException and IOException, so a failed host lookup or
     * I/O error can surface when the sender is made, not only when sending.
     */
    public IFTreeSender     createSender(String hostname, int port, boolean cpp) throws UnknownHostException, IOException;

    public IFTreeSender     createVanillaSender(String hostname, int port) throws UnknownHostException, IOException;

    public IFTreeSender     createCPPSender(String hostname, int port) throws UnknownHostException, IOException;

    public IFTreeReceiver   createReceiver(int port, boolean cpp);

    /**
     * Receivers, unlike senders, declare no checked exceptions at creation; the timeout overloads
     * add a read timeout.
     */
    public IFTreeReceiver   createReceiver(int port, int timeout, boolean cpp);

    public IFTreeReceiver   createVanillaReceiver(int port);

    public IFTreeReceiver   createVanillaReceiver(int port, int timeout);

    public IFTreeReceiver   createCPPReceiver(int port);

    public IFTreeReceiver   createCPPReceiver(int port, int timeout);

}
