package no.zenlara.ftree;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.UnknownHostException;

/**
 *
 * The actual implementation of the FTreeTransferFactory.
 *
 */

class FTreeTransferFactoryImpl extends FTreeTransferFactory {

    /**
     * Returns a new FTreeInputStream on the given input stream
     *
     * @param in the input stream
     * @param cpp create a C++ compatible FTree input stream
     *
     */

    public IFNodeInput createFTreeInput(InputStream in, boolean cpp) throws IOException {

        // The cpp flag is passed to the stream as given; the CPP and Vanilla methods below fix it
        // to true and false.
        return new FTreeInputStream(in, cpp);

    }

    /**
     * Returns a new C++ compatible FTreeInputStream on the given input stream
     *
     * @param in the input stream
     *
     */

    public IFNodeInput createCPPFTreeInput(InputStream in) throws IOException {

        // Same as createFTreeInput(in, true).
        return new FTreeInputStream(in, true);

    }

    /**
     * Returns a new non C++ compatible FTreeInputStream on the given input stream
     *
     * @param in the input stream
     *
     */

    public IFNodeInput createVanillaFTreeInput(InputStream in) throws IOException {

        // Same as createFTreeInput(in, false).
        return new FTreeInputStream(in, false);

    }

    /**
     * Returns a new FTreeOutputStream on the given output stream
     *
     * @param out the output stream
     * @param cpp create a C++ compatible FTree output stream
     *
     */

    public IFNodeOutput createFTreeOutput(OutputStream out, boolean cpp) throws IOException {

        // Each call wraps the given stream in a new output, and nothing is shared between calls.
        return new FTreeOutputStream(out, cpp);

    }

    /**
     * Returns a new C++ compatible FTreeOutputStream on the given output stream
     *
     * @param out the output stream
     *
     */

    public IFNodeOutput createCPPFTreeOutput(OutputStream out) throws IOException {

        // Same as createFTreeOutput(out, true).
        return new FTreeOutputStream(out, true);

    }

    /**
     * Returns a new non C++ compatible FTreeOutputStream on the given output stream
     *
     * @param out the output stream
     *
     */

    public IFNodeOutput createVanillaFTreeOutput(OutputStream out) throws IOException {

        // Same as createFTreeOutput(out, false).
        return new FTreeOutputStream(out, false);

    }

    /**
     * Creates and initializes an FTreeSender from the specified hostname,
     * port and compatibility status.
     *
     * @param hostname the hostname to connect to
     * @param port the port to connect to
     * @param cpp create a C++ compatible FTree sender
     *
     * @throws UnknownHostException if no IP address for the host could be found.
     * @throws IOException if an I/O error occurs when creating the sender.
     */

    public IFTreeSender createSender(String hostname, int port, boolean cpp) throws UnknownHostException, IOException {

        // A new sender on each call; UnknownHostException and IOException from its constructor
        // pass through unchanged.
        return new FTreeSender(hostname, port, cpp);

    }

    /**
     * Creates and initializes a non C++ compatible FTreeSender
     * from the specified hostname and port.
     *
     * @param hostname the hostname to connect to
     * @param port the port to connect to
     *
     * @throws UnknownHostException if no IP address for the host could be found.
     * @throws IOException if an I/O error occurs when creating the sender.
     */

    public IFTreeSender createVanillaSender(String hostname, int port) throws UnknownHostException, IOException {

        // Same as createSender(hostname, port, false).
        return new FTreeSender(hostname, port, false);

    }

    /**
     * Creates and initializes a C++ compatible FTreeSender from
     * the specified hostname and port.
     *
     * @param hostname the hostname to connect to
     * @param port the port to connect to
     *
     * @throws UnknownHostException if no IP address for the host could be found.
     * @throws IOException if an I/O error occurs when creating the sender.
     */

    public IFTreeSender createCPPSender(String hostname, int port) throws UnknownHostException, IOException {

        // Same as createSender(hostname, port, true).
        return new FTreeSender(hostname, port, true);

    }

    /**
     * Creates and returns an FTreeReceiver for the given port.
     *
     * @param port the port to listen
     * @param cpp create a C++ compatible FTree receiver
     *
     * @return an FTreeReceiver for the given port
     *
     */

    public IFTreeReceiver createReceiver(int port, boolean cpp) {

        // Unlike the sender methods, the receiver methods declare no checked exception.
        return new FTreeReceiver(port, cpp);

    }

    /**
     * Creates and returns an FTreeReceiver for the given port, using
     * the given read timeout.
     *
     * @param port the port to listen
     * @param timeout the read timeout
     * @param cpp create a C++ compatible FTree receiver
     *
     * @return an FTreeReceiver for the given port
     *
     */

    public IFTreeReceiver createReceiver(int port, int timeout, boolean cpp) {

        // The timeout is handed to the receiver unchanged as its read timeout.
        return new FTreeReceiver(port, timeout, cpp);

    }

    /**
     * Creates and returns a non C++ compatible FTreeReceiver for the
     * given port.
     *
     * @param port the port to listen
     *
     * @return an FTreeReceiver for the given port
     *
     */

    public IFTreeReceiver createVanillaReceiver(int port) {

        // Same as createReceiver(port, false).
        return new FTreeReceiver(port, false);

    }

    /**
     * Creates and returns a non C++ compatible FTreeReceiver for the
     * given port, using the given read timeout.
     *
     * @param port the port to listen
     * @param timeout the read timeout
     *
     * @return an FTreeReceiver for the given port
     *
     */

    public IFTreeReceiver createVanillaReceiver(int port, int timeout) {

        // Same as createReceiver(port, timeout, false).
        return new FTreeReceiver(port, timeout, false);

    }

    /**
     * Creates and returns a C++ compatible FTreeReceiver for the given
     * port.
     *
     * @param port the port to listen
     *
     * @return an FTreeReceiver for the given port
     *
     */

    public IFTreeReceiver createCPPReceiver(int port) {

        // Same as createReceiver(port, true).
        return new FTreeReceiver(port, true);

    }

    /**
     * Creates and returns a C++ compatible FTreeReceiver for the given
     * port, using the given read timeout.
     *
     * @param port the port to listen
     * @param timeout the read timeout
     *
     * @return an FTreeReceiver for the given port
     *
     */

    public IFTreeReceiver createCPPReceiver(int port, int timeout) {

        // Same as createReceiver(port, timeout, true).
        return new FTreeReceiver(port, timeout, true);

    }

}
