/*
 * Holds an ordered list of IOutputConnections and fans each packet, start and stop out to all of
 * them under one lock. Destinations are merged across the list without duplicates. fill and
 * getOutputConnections take a list position, which must be from zero to the count minus one.
 */
package no.zenlara.net;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

final
class OutputConnectionsForwarder implements IOutputConnectionsForwarder {

  /**
   * The network number is used directly as a list position.
   */
  public int fill(final int network) {

    return getOutputConnections(network).fill();
  }

  private final List outputConnectionsCluster = new ArrayList();
  private final Object outputConnectionsClusterLock = new Object();

  /**
   * A destination served by several delegates appears once, since all are gathered into a set;
   * order is not kept.
   */
  public Iterator destinations() {

    final Set dests = new HashSet();

    synchronized (outputConnectionsClusterLock) {
      for (final Iterator cluster = outputConnectionsCluster.iterator(); cluster.hasNext();) {
        final IOutputConnections conns = (IOutputConnections) cluster.next();

        dests.addAll(conns.getDestinations());
      }
    }

    return dests.iterator();
  }

  public void addOutputConnections(final IOutputConnections connections) {

    synchronized (outputConnectionsClusterLock) {
      outputConnectionsCluster.add(connections);
    }
  }

  public void removeOutputConnections(final IOutputConnections connections) {

    synchronized (outputConnectionsClusterLock) {
      outputConnectionsCluster.remove(connections);
    }
  }

  public int getOutputConnectionsCount() {

    synchronized (outputConnectionsClusterLock) {
      return outputConnectionsCluster.size();
    }
  }

  public IOutputConnections getOutputConnections(final int index) {

    synchronized (outputConnectionsClusterLock) {
      return (IOutputConnections) outputConnectionsCluster.get(index);
    }
  }

  public void start() {

    synchronized (outputConnectionsClusterLock) {
      for (final Iterator cluster = outputConnectionsCluster.iterator(); cluster.hasNext();) {
        ((IOutputConnections) cluster.next()).start();
      }
    }
  }

  public void stop() {

    synchronized (outputConnectionsClusterLock) {
      for (final Iterator cluster = outputConnectionsCluster.iterator(); cluster.hasNext();) {
        ((IOutputConnections) cluster.next()).stop();
      }
    }
  }

  /**
   * Every delegate gets the packet even after one fails; only the last IOException caught is
   * rethrown, once all have been tried.
   */
  public void send(final IPacket packet) throws IOException {

    IOException exception = null;
    synchronized (outputConnectionsClusterLock) {
      for (final Iterator cluster = outputConnectionsCluster.iterator(); cluster.hasNext();) {
        final IOutputConnections conn = (IOutputConnections) cluster.next();
        try {
          conn.send(packet);
        } catch (final IOException e) {
          exception = e;
        }
      }
    }

    if (exception != null) {
      throw exception;
    }
  }

  /**
   * Reset notices are ignored.
   */
  public void sourceReset(final IDaemonSocketManager manager) {}

  public String toString() {

    synchronized (outputConnectionsClusterLock) {
      return "OutputConnectionsForwarder[" + getOutputConnectionsCount() + " delegates]";
    }
  }
}
