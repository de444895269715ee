/*
 * Maps each destination name to the output connections that serve it. Entries are added and
 * removed as add and remove daemon messages arrive, and each packet is sent to every connection
 * registered for its destination. Connections come from OutputConnection's registry, keyed by this
 * instance's index, so one connection can serve several destinations and is closed only when its
 * last destination is removed. Sending runs on the caller's thread or, when threads is set,
 * through a PacketBuffer that start and stop control.
 */
package no.zenlara.net;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import no.zenlara.util.FDebug;
import no.zenlara.util.QueueInterruptedException;
import no.zenlara.util.ReversibleListHash;

final
class OutputConnections implements IOutputConnections {

  private static final boolean threads =
          !Net.getSingleton().getProperties().isOutputconnectionthreads();
  private static final boolean allowDuplicates =
          Net.getSingleton().getProperties().isMultipleDaemonhosts();

  private final Object connectionsLock = new Object();
  /**
   * Maps a destination to a list of connections; getKeys gives the destinations that map to one
   * connection.
   */
  private final ReversibleListHash connections = new ReversibleListHash();
  /**
   * Also passed as the id to OutputConnection, so instances with different indexes never share a
   * connection.
   */
  private final int index;
  private final PacketBuffer packetBuffer;

  /**
   * Returns a copy, so callers iterate without holding connectionsLock.
   */
  public Collection getDestinations() {

    synchronized (connectionsLock) {
      return new ArrayList(connections.keySet());
    }
  }

  OutputConnections(final int index) {

    this.index = index;

    final int buffersize = Net.getSingleton().getProperties().getSendbuffersize();
    final int enqsize = Net.getSingleton().getProperties().getSendrefillrate();

    // Example: a buffer size of 200 and a refill rate of 25 give 200 * 25 / 100 = 50.
    if (threads) {
      // The free slots needed to enqueue are the buffer size scaled by the refill rate in percent,
      // as in OutputConnection.
      this.packetBuffer = new PacketBuffer(buffersize, buffersize * enqsize / 100) {
        // Failures are logged here and never reach the thread that queued the packet.
        public boolean processedPacket(final IPacket packet) {
          try {
            sendInternal(packet);
            return true;
          } catch (final Exception e) {
            final String error = "" + this + " failed to send " + packet + ", got: " + e;
            FDebug.println(error);
            return false;
          }
        }

        public String toString() {
          return "PacketBuffer in " + OutputConnections.this;
        }
      };
    } else {
      this.packetBuffer = null;
    }
  }

  public int fill() {

    return threads ? packetBuffer.size() : -1;
  }

  public void start() {

    if (threads) {
      packetBuffer.start();
    }
  }

  /**
   * With a buffer, only the buffer thread stops and connections stay open; without one, every
   * connection is closed and the map is emptied.
   */
  public void stop() {

    if (threads) {
      packetBuffer.stop();
    } else {
      removeAllDestinations();
    }
  }

  /**
   * An interrupted enqueue always becomes RuntimeException.
   */
  public void send(final IPacket packet) throws IOException {

    if (threads) {
      try {
        packetBuffer.enqueuePacket(packet);
      } catch (final QueueInterruptedException e) {
        throw new RuntimeException("" + this + " got unexpected exception: " + e);
      }
    } else {
      sendInternal(packet);
    }
  }

  /**
   * A packet for a destination with no connections is dropped after a log line. The first failing
   * connection ends the loop, so later connections for that destination miss the packet;
   * non-IOException failures are logged and rethrown as IOException.
   */
  final void sendInternal(final IPacket packet) throws IOException {

    final String dest = packet.getDestination();
    Iterator iterator = null;
    synchronized (connectionsLock) {
      if (!connections.containsKey(dest)) {
        FDebug.println("" + this + " had no connections on " + dest);
        return;
      }

      iterator = connections.getValues(dest).iterator();
    }

    while (iterator.hasNext()) {
      final IOutputConnection connection = (IOutputConnection) iterator.next();
      try {
        connection.send(packet);
      } catch (final Exception e) {
        if (e instanceof IOException) {
          throw (IOException) e;
        } else {
          final String error = "" + this + " failed to send " + packet + " to " + connection
                  + ", got: " + e;
          FDebug.println(error);
          throw new IOException(error);
        }
      }
    }
  }

  /**
   * Close errors are logged, not thrown, so every connection is tried before the map is cleared.
   */
  public void removeAllDestinations() {

    synchronized (connectionsLock) {
      String name = null;
      final Iterator conns = connections.iterator();
      while (conns.hasNext()) {
        closeConnection((IOutputConnection) conns.next());
      }

      connections.clear();
    }
  }

  private void closeConnection(final IOutputConnection connection) {

    try {
      FDebug.println("" + this + " tries to close " + connection);
      connection.close();
      FDebug.println("" + this + " closed " + connection + " OK");
    } catch (final IOException e) {
      FDebug.println("" + this + " could not close connection " + connection + ", got exception "
              + FDebug.stackTrace(e));
    }
  }

  public String toString() {

    synchronized (connectionsLock) {
      return "OutputConnections[#" + index + ", connections on destinations:"
              + connections.keySet() + "]";
    }
  }

  public void sourceReady(final Object manager) {}

  public void sourceDied(final Object manager, final Exception e) {}

  public void packetReadingFailed(final Object manager, final Exception e) {
    FDebug.println("" + this + " did not handle packetReadingFailed from " + manager + ": "
            + FDebug.stackTrace(e));
  }

  /**
   * An unknown host is only logged and never reaches the caller.
   */
  public void addReceived(final IDaemonMessage message) {
    try {
      addDestination(message);
    } catch (final UnknownHostException e) {
      FDebug.println("" + this + " could not find host registered by " + message + ", got: "
              + FDebug.stackTrace(e));
    }
  }

  /**
   * A repeated add message gets the same connection from createOrGet, finds the pair already
   * present and only logs.
   */
  private void addDestination(final IDaemonMessage message) throws UnknownHostException {

    synchronized (connectionsLock) {
      final String destination = message.getDestination();
      final IOutputConnection connection =
              OutputConnection.createOrGet(String.valueOf(index), message);
      if (connections.contains(destination, connection)) {
        FDebug.println("" + this + " got " + message + ", already has " + destination + ", "
                + connection);
      } else {
        connections.add(destination, connection);
        FDebug.println("" + this + " got " + message + " and added " + destination + "->"
                + connection + " got " + connections.getKeys(connection) + " on it");
      }
    }
  }

  public void removeReceived(final IDaemonMessage message) {
    try {
      removeDestination(message);
    } catch (final UnknownHostException e) {
      FDebug.println("" + this + " could not find host registered by " + message + ", got "
              + FDebug.stackTrace(e));
    }
  }

  /**
   * Returns silently when the destination, the connection or the pair is absent; a removed value
   * that is not the looked-up connection raises IllegalStateException.
   */
  private void removeDestination(final IDaemonMessage message) throws UnknownHostException {

    synchronized (connectionsLock) {
      final String dest = message.getDestination();
      if (!connections.containsKey(dest)) {
        return;
      }

      final IOutputConnection connection = OutputConnection.get(String.valueOf(index), message);
      if (connection == null) {
        return;
      }

      final Object removed = connections.remove(dest, connection);
      if (removed == null) {
        return;
      } else if (connection != removed) {
        throw new IllegalStateException("" + this + " got mismatch betweeen removed connection "
                + removed + " and connection " + connection + ", which maps to remove message "
                + message);
      }

      // A connection still mapped from other destinations stays open; the last removal closes it,
      // which also drops it from OutputConnection's registry.
      if (connections.containsValue(connection)) {
        FDebug.println("" + this + " got " + message + " and removed " + dest + "->" + connection
                + ", still got " + connections.getKeys(connection) + " on it");
      } else {
        closeConnection(connection);
        FDebug.println("" + this + " got " + message + " and removed " + dest + "->" + connection
                + ", no destinations left on it");
      }
    }
  }
}
