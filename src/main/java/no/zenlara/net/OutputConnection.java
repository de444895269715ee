/*
 * Keeps one outgoing socket per key in a static registry and writes packets to it. Writing happens
 * either on the caller's thread or through a per-connection Buffer thread. A key is built from the
 * caller's id and the add message's host, plus the message's destination when it is blocking, so
 * createOrGet hands back the existing connection for a repeated key. The socket is opened lazily
 * by the first send and reopened once after a failed write. Close stops the buffer, disconnects
 * and removes the registry entry, all while holding stateLock.
 */
package no.zenlara.net;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;

import no.zenlara.ftree.FTreeInputStream;
import no.zenlara.ftree.IFTree;
import no.zenlara.util.FDebug;
import no.zenlara.util.QueueInterruptedException;

final
class OutputConnection implements IOutputConnection {

  /**
   * True when FDebug.vmVersion("1.3") holds; disconnect then shuts down socket input and output
   * before closing the socket.
   */
  private static final boolean oneThree = FDebug.vmVersion("1.3");

  private static final boolean packetlog = NetImpl.getNetSingleton().isPacketLog();
  private final ITransportPacketLogs logs = NetImpl.getNetSingleton().getTransportPacketLogs();

  /** Max size of enqueued packets in buffers in Buffer. */
  private static final int buffersize = Net.getSingleton().getProperties().getSendbuffersize();
  /** Buffer size scaled by the send refill rate, given in percent. */
  private static final int enqsize =
          buffersize * Net.getSingleton().getProperties().getSendrefillrate() / 100;

  /**
   * Read once at class load; a connection gets its own buffer thread only when this is set and its
   * add message is not blocking.
   */
  private static final boolean threadedConnections =
          Net.getSingleton().getProperties().isOutputconnectionthreads();

  /**
   * Registry of live connections keyed by key(); filled by create and emptied by delete, which
   * close calls.
   */
  private static final Map connections = new HashMap();

  private static final String idDogTag = "o";
  private static final String at = "@";
  private final Object id;
  private final boolean threads;

  /**
   * Example: id "3", host ID "h" and destination "d" give "3oh" for a non-blocking message and
   * "3od@h" for a blocking one, so non-blocking messages to one host share a connection while each
   * blocking destination gets its own.
   */
  private static final Object key(final Object id, final IDaemonMessage message) {

    return message.isBlocking() ? blockingKey(id, message) : id + idDogTag + message.getHostID();
  }

  private static final Object blockingKey(final Object id, final IDaemonMessage message) {

    return id + idDogTag + message.getDestination() + at + message.getHostID();
  }

  /**
   * Guards connected, closed, socket and packetOutput; every state change and the lazy connect
   * happen while holding it.
   */
  private final Object stateLock = new Object();
  /**
   * Fixes the registry key, the address, whether the connection is blocking and, if so, the only
   * destination it accepts.
   */
  private final IDaemonMessage addMessage;
  private final NodeAddress address;
  private final PacketBuffer packetBuffer;

  private boolean connected = false;
  private boolean closed = false;
  private Socket socket;
  private PacketOutputStream packetOutput;

  public boolean isBlocking() {

    return addMessage.isBlocking();
  }

  public String getBlockingDestination() {

    return addMessage.getDestination();
  }

  public static final IOutputConnection get(final Object id, final IDaemonMessage message) {

    return existing(id, message);
  }

  /**
   * Creates only on a registry miss, so two calls with the same id and message return the same
   * instance.
   */
  public static final IOutputConnection createOrGet(final Object id, final IDaemonMessage message)
          throws UnknownHostException {

    final IOutputConnection conn = existing(id, message);

    return conn == null ? create(id, message) : conn;
  }

  private static final IOutputConnection existing(final Object id, final IDaemonMessage message) {

    final Object key = key(id, message);

    return connections.containsKey(key) ? (IOutputConnection) connections.get(key) : null;
  }

  private static final IOutputConnection create(final Object id, final IDaemonMessage message)
          throws UnknownHostException {

    final IOutputConnection conn = new OutputConnection(id, message);

    connections.put(key(id, message), conn);

    return conn;
  }

  /**
   * Returns the removed connection, or null when the key was absent; close compares the result
   * with itself.
   */
  private static final IOutputConnection delete(final Object id, final IDaemonMessage message) {

    final Object key = key(id, message);
    IOutputConnection conn = null;

    if (connections.containsKey(key)) {
      conn = (IOutputConnection) connections.remove(key);
    }

    return conn;
  }

  private static class Buffer extends PacketBuffer {

    /**
     * Consecutive failed sends; the next success logs a recovery line and resets it to zero.
     */
    private int thrownOff;
    private final OutputConnection owner;

    Buffer(final OutputConnection owner, final int buffersize, final int enqsize) {

      super(buffersize, enqsize);

      this.owner = owner;
      this.thrownOff = 0;
    }

    /**
     * A failure is logged and the buffer thread sleeps one second before returning false, so a
     * failing peer is tried about once a second; true means this packet went out.
     */
    public boolean processedPacket(final IPacket packet) {

      try {
        owner.sendInternal(packet);

        if (thrownOff > 0) {
          FDebug.println("" + this + " seems recovered, sent " + packet + " after " + thrownOff
                  + " tries");
          thrownOff = 0;
        }
      } catch (final Throwable e) {
        ++thrownOff;
        final String error =
                "" + this + " failed to send " + packet + ", got: " + e + " thrown off "
                        + thrownOff + " times";
        FDebug.println(error);
        try {
          Thread.sleep(1000);
        } catch (final InterruptedException ex) {}
      }

      return thrownOff == 0;
    }

    public String toString() {

      return "PacketBuffer[" + owner + "]";
    }
  }

  private OutputConnection(final Object id, final IDaemonMessage message)
          throws UnknownHostException {

    this.id = id;
    this.addMessage = message;
    this.address = NodeAddress.create(message);

    // Blocking messages always send on the caller's thread, even when threaded connections are
    // enabled.
    this.threads = threadedConnections && !message.isBlocking();
    if (threads) {
      this.packetBuffer = new Buffer(this, buffersize, enqsize);
      packetBuffer.start();
    } else {
      this.packetBuffer = null;
    }

    FDebug.println("" + this + " created");
  }

  /**
   * Packets queued in the buffer, or -1 when the connection sends directly.
   */
  public int fill() {

    return threads ? packetBuffer.size() : -1;
  }

  public boolean hasAdd(final IDaemonMessage message) {

    return addMessage.equals(message);
  }

  /**
   * Does nothing unless connected. The packet stream is closed first, with errors only logged,
   * then the socket; socket and connected are cleared even if that close fails, and only that
   * failure is rethrown afterwards.
   */
  public void disconnect() throws IOException {

    synchronized (stateLock) {
      if (connected) {

        try {
          packetOutput.close();
        } catch (final IOException e) {
          FDebug.println("" + this + " tried to close packet output (" + packetOutput + "), got "
                  + e);
        } finally {
          packetOutput = null;
        }

        if (oneThree) {
          try {
            socket.shutdownInput();
            socket.shutdownOutput();
          } catch (final IOException e) {
            FDebug.println("" + this + " tried to close socket I/O (" + socket + "), got " + e);
          }
        }

        IOException exception = null;
        try {
          socket.close();
        } catch (final IOException e) {
          exception = e;
        } finally {
          socket = null;
          connected = false;
        }

        FDebug.println("" + this + " is now disconnected, socket: " + socket
                + (exception == null ? "" : ", got exception " + exception));

        if (exception != null) {
          throw exception;
        }
      }
    }
  }

  /**
   * Only the first call acts; later ones just log. The registry entry is removed in a finally
   * block, so it goes even when disconnect throws; if something other than this was stored under
   * the key, IllegalStateException follows.
   */
  public void close() throws IOException {

    synchronized (stateLock) {

      if (closed) {
        FDebug.println("" + this + " closed again, returning ...");

        return;
      }

      closed = true;

      if (threads) {
        packetBuffer.stop();
      }

      final IOutputConnection removed;
      try {
        disconnect();
      } finally {
        removed = delete(id, addMessage);
      }

      if (this != removed) {
        throw new IllegalStateException("" + this + " is not indexed on " + addMessage + " in "
                + connections + ", retrieved " + removed);
      }

      FDebug.println("" + this + " closed");
    }
  }

  /**
   * If wrapping the output fails, the socket is closed and dropped, so connected stays false and
   * the next send tries to connect again.
   */
  private void connect() throws IOException {

    synchronized (stateLock) {
      socket = address.createSocket();
      try {
        packetOutput = new PacketOutputStream(new BufferedOutputStream(socket.getOutputStream()));
      } catch (final IOException e) {
        try {
          socket.close();
        } catch (final IOException ee) {
          FDebug.println("" + this + " tried to close socket (" + socket + "), got " + ee);
        }
        socket = null;
        throw e;
      }
      connected = true;

      FDebug.println("" + this + " is now connected, socket: " + socket);
    }
  }

  /**
   * Used on sendInternal's error path, where a failing close must not replace the send error being
   * handled.
   */
  private void disconnectQuietly() {

    try {
      disconnect();
    } catch (final IOException e) {
      FDebug.println("" + this + " tried to disconnect, got " + e);
    }
  }

  public boolean equals(final Object object) {

    return this == object || getClass() == object.getClass()
            && ((OutputConnection) object).isBlocking() == isBlocking()
            && ((OutputConnection) object).getBlockingDestination().equals(
                    getBlockingDestination()) && ((OutputConnection) object).addMessage
            .equals(addMessage);
  }

  /**
   * In threaded mode the packet is only queued and written later. An interrupted enqueue is
   * ignored once the connection is closed and becomes IllegalStateException otherwise.
   */
  public void send(final IPacket packet) throws IOException {

    if (threads) {
      try {
        packetBuffer.enqueuePacket(packet);
      } catch (final QueueInterruptedException e) {
        synchronized (stateLock) {
          if (!closed) {
            throw new IllegalStateException("" + this + " was not closed, got unexpected: " + e);
          }
        }
      }
    } else {
      sendInternal(packet);
    }
  }

  /**
   * A packet for a closed connection is dropped, and logged as not sent when packet logging is on.
   * A blocking connection refuses any packet for another destination.
   */
  private void sendInternal(final IPacket packet) throws IOException {

    synchronized (stateLock) {
      if (closed) {

        if (packetlog) {
          logs.notSent(String.valueOf(socket), packet);
        }

        return;
      }
    }

    if (isBlocking() && !packet.getDestination().equals(getBlockingDestination())) {
      throw new IOException("" + this + " asked to send " + packet + " to wrong destination "
              + packet.getDestination());
    }

    boolean sent = false;  // true once the packet has been written
    boolean retried = false;  // a failed send is retried at most once

    // Runs at most twice: the first IOException disconnects, and the next pass reconnects and
    // writes again; a second failure is logged and rethrown.
    do {
      try {
        final PacketOutputStream out;
        final Socket s;
        // State is read under the lock, but the write uses these local copies outside it, so a
        // slow write does not hold stateLock.
        synchronized (stateLock) {
          if (closed) {
            return;
          }
          if (!connected) {
            connect();
          }
          out = packetOutput;
          s = socket;
        }

        out.writePacket(packet);
        sent = true;

        if (FDebug.debug) {
          packet.sent(s);  // count only successful sends
        }

        if (packetlog) {
          logs.out(String.valueOf(s), packet);
        }
      } catch (final IOException e) {

        // If the packet was already written, the error is swallowed and the loop ends.
        if (sent || !retried) {
          retried = true;
        } else {
          if (packetlog) {
            logs.notSent(String.valueOf(socket), packet, e);
          }

          e.fillInStackTrace();

          throw e;
        }

        // Decodes the packet into an FTree only for the log line; a decoding failure is logged
        // instead and does not stop the retry.
        try {
          final IFTree ftree =
                  new FTreeInputStream(packet.getInputStream()).readFTree();

          FDebug.println("" + this + " tried to send " + packet + ", message: " + ftree + ", got: "
                  + e);

          retried = true;
        } catch (final Throwable ee) {

          FDebug.println("" + this + " tried to send " + packet
                  + ", not deserialized because of " + ee + ", got: " + e);

          retried = true;
        }

        // A connection closed meanwhile ends the send silently instead of reconnecting.
        synchronized (stateLock) {
          if (closed) {
            return;
          }
          disconnectQuietly();
        }
      }
    } while (!sent);
  }

  public String toString() {

    synchronized (stateLock) {
      return "OutputConnection[id:" + id + "->" + address + ", "
              + (closed ? "closed" : connected ? "connected" : "not started")
              + (isBlocking() ? ", blocking on: " + getBlockingDestination() : "") + "]";
    }
  }
}
