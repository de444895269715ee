/*
 * Fans one IOutputConnection out over a list of connections that starts with the one given at
 * construction. Sending, closing, disconnecting and the postponed-add check each run over every
 * connection in insertion order. Each loop walks a copy taken under a lock, so addConnection can
 * run at the same time. The fill and blocking queries do no work and report no blocking.
 */
package no.zenlara.net;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class MultipleOutputConnection implements IOutputConnection {
   private final List connections = new ArrayList();
   private final Object connectionsLock = new Object();
   private boolean connected = false;
   private final INetID netID;

   /** Nothing to do for this method.
    */
   public int fill() {
      return -1;
   }

   /** Not blocked.
    */
   public boolean isBlocking() {
      return false;
   }

   /** Not blocked.
    */
   public String getBlockingDestination() {
      return null;
   }

   /**
    * The first connection is added without the lock, since no other thread can reach the object
    * before construction ends.
    */
   public MultipleOutputConnection(INetID id, IOutputConnection c0) {
      netID = id;
      connections.add(c0);
   }

   void addConnection(IOutputConnection c) {
      synchronized (connectionsLock) {
         connections.add(c);
      }
   }

   /**
    * Copying under the lock lets callers loop without holding it. A concurrent addConnection
    * therefore neither waits on slow I/O nor causes a ConcurrentModificationException, though it
    * is not seen by a loop already running.
    */
   private List snapshot() {
      synchronized (connectionsLock) {
         return new ArrayList(connections);
      }
   }

   /** Close all involved connections.
    */
   public void close()throws IOException {
      connected = false;
      for (Iterator connections=snapshot().iterator(); connections.hasNext();) {
         ((IOutputConnection)connections.next()).close();
      }
   }

   /**
    * An IOException from one connection stops the loop, so later connections do not get the
    * packet.
    */
   public void send(IPacket p)throws IOException {
      for (Iterator connections=snapshot().iterator(); connections.hasNext();) {
         ((IOutputConnection)connections.next()).send(p);
      }
   }

   public void disconnect()throws IOException {
      for (Iterator connections=snapshot().iterator(); connections.hasNext();) {
         ((IOutputConnection)connections.next()).disconnect();
      }
   }

   /** Check whether the add is already included among the postponed.
    */
   public boolean hasAdd(IDaemonMessage add) {
      // Returns true at the first connection that holds the add.
      for (Iterator connections=snapshot().iterator(); connections.hasNext();) {
         if (((IOutputConnection)connections.next()).hasAdd(add)) {
            return true;
         }
      }
      return false;
   }
}
