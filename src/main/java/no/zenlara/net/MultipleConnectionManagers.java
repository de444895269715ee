/*
 * Presents a list of connection managers as a single IConnectionManager. Start, stop, listener
 * changes and halt notices are forwarded to every manager in list order. The local address
 * reported without an index is that of the first manager, so the list must hold at least one
 * manager for that call.
 */
package no.zenlara.net;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class MultipleConnectionManagers implements IConnectionManager {
   private final List managers = new ArrayList();

   /**
    * Copies the given elements into this object's own list, so later changes to the caller's list
    * are not seen here.
    */
   MultipleConnectionManagers(List managers) {
      this.managers.addAll(managers);
   }

   public NodeAddress getLocalAddress() {
      return getLocalAddress(0);
   }

   /**
    * The index follows the constructor's list order; an index outside it makes ArrayList.get throw
    * IndexOutOfBoundsException.
    */
   public NodeAddress getLocalAddress(int i) {
      return ((IConnectionManager)managers.get(i)).getLocalAddress();
   }

   /**
    * An IOException from one manager ends the loop, so managers later in the list are left
    * unstarted.
    */
   public void start()throws IOException {
      for (Iterator managers=this.managers.iterator(); managers.hasNext();) {
         ((IConnectionManager)managers.next()).start();
      }
   }

   public void stop()throws IOException {
      for (Iterator managers=this.managers.iterator(); managers.hasNext();) {
         ((IConnectionManager)managers.next()).stop();
      }
   }

   public void addConnectionManagerListener(IConnectionManagerListener l) {
      for (Iterator i=this.managers.iterator(); i.hasNext();) {
         final IConnectionManager manager = (IConnectionManager)i.next();
         manager.addConnectionManagerListener(l);
      }
   }

   public void removeConnectionManagerListener(IConnectionManagerListener l) {
      for (Iterator i=this.managers.iterator(); i.hasNext();) {
         final IConnectionManager manager = (IConnectionManager)i.next();
         manager.removeConnectionManagerListener(l);
      }
   }

   public void hasHalted(IPacketReceiver p) {
      for (Iterator i=this.managers.iterator(); i.hasNext();) {
         final IConnectionManager manager = (IConnectionManager)i.next();
         manager.hasHalted(p);
      }
   }

   public String toString() {
      return "MultipleConnectionManagers"+managers;
   }
}
