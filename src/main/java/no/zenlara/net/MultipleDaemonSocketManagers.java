/*
 * Makes a list of daemon socket managers act as one manager. Daemon registration, listener changes
 * and stop are forwarded to every manager in list order. start can also block until one manager
 * reports a ready source. It does this by attaching the inner AnyOldWaiter to each manager before
 * starting it, then detaching it from all managers after the wait. waitForInitialUpdate succeeds
 * as soon as one manager reports an update.
 */
package no.zenlara.net;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import no.zenlara.util.FDebug;

class MultipleDaemonSocketManagers implements IDaemonSocketManager {
   private final boolean requireOne;
   /**
    * When true, start() returns as soon as every manager has been started. When false, it blocks
    * until a ready notice or the timeout.
    */
   private final boolean anyBlockingManagers;
   private final List managers = new ArrayList();

   /** Maximium time to wait for any of the daemons, in milliseconds.
    */
   private final long timeout;

   /** The net properties and default values.
    */
   private final INetProperties netprops = Net.getSingleton().getProperties();

   /**
    * A single instance listens on all managers at once, so its flag is shared. A ready notice from
    * one manager sets it, and a later death notice from any manager clears it.
    */
   private final class AnyOldWaiter implements IDaemonOperationListener {
      private boolean started = false;

      public void packetReadingFailed(Object daemon, Exception e) {
      }

      public synchronized void sourceDied(Object daemon, Exception e) {
         started = false;
         notifyAll();
      }

      public synchronized void sourceReady(Object daemon) {
         started = true;
         notifyAll();
      }

      /**
       * For a timeout of 3000 where a death notice wakes the wait at 1000 ms, left becomes 2000
       * and the wait starts again. A negative timeout puts the deadline in the past, so it returns
       * the current flag at once.
       */
      public synchronized boolean waitForReady(long timeout) {
         final long deadline = System.currentTimeMillis()+timeout;
         while (!started) {
            // Waits on after a death notice, since another daemon may still come up; it ends at
            // the first ready or at the timeout; a timeout of 0 waits without limit.
            final long left = timeout==0 ? 0 : deadline-System.currentTimeMillis();
            if (timeout!=0 && left<=0) {
               break;
            }
            try {
               wait(left);
            } catch (InterruptedException e) {
               FDebug.println(this+" interrupted: "+e);
               // The interrupt flag is set again so the caller can still see it, and the method
               // returns whatever the flag holds at that point.
               Thread.currentThread().interrupt();
               break;
            }
         }
         return started;
      }
   }

   MultipleDaemonSocketManagers(boolean anyBlockingManagers,
                                boolean requireOne,
                                List managers,
                                long timeout) {
      this.managers.addAll(managers);
      this.requireOne = requireOne;
      this.anyBlockingManagers = anyBlockingManagers;
      this.timeout = timeout;
   }

   /**
    * Managers are asked in list order, and those after the first one returning true are not asked.
    * The list must hold at least one manager, because next() is called before any hasNext() check.
    */
   public boolean waitForInitialUpdate() {
      Iterator managers=this.managers.iterator();
      do {
         IDaemonSocketManager manager = (IDaemonSocketManager)managers.next();
         if (manager.waitForInitialUpdate()) {
            return true;
         }
      } while (managers.hasNext());
      return false;
   }

   public void start()throws IOException {
      final AnyOldWaiter waiter =
         anyBlockingManagers ? null : new AnyOldWaiter();

      for (Iterator managers=this.managers.iterator(); managers.hasNext();) {
         final IDaemonSocketManager manager = (IDaemonSocketManager)managers.next();
         // The waiter is attached before start() so that a ready notice sent during or right after
         // the start is not missed.
         if (!anyBlockingManagers) {
            manager.addDaemonOperationListener(waiter);
         }
         manager.start();
      }

      if (!anyBlockingManagers) {
         boolean ok = waiter.waitForReady(timeout);
         // Detaching happens before the failure is thrown, so the waiter never stays registered on
         // any manager.
         for (Iterator managers=this.managers.iterator(); managers.hasNext();) {
            final IDaemonSocketManager manager = (IDaemonSocketManager)managers.next();
            manager.removeDaemonOperationListener(waiter);
         }
         if (!ok) {
            throw new IOException(this+" did not get a daemon in time ("+
                                  timeout+"ms), tried "+this.managers);
         }
      }
   }

   public void stop()throws IOException {
      for (Iterator managers=this.managers.iterator(); managers.hasNext();) {
         ((IDaemonSocketManager)managers.next()).stop();
      }
   }

   /**
    * An IOException from one manager ends the loop, and managers later in the list are not
    * registered.
    */
   public void registerWithDaemon(String destination, ITransportListener l)throws IOException {
      for (Iterator managers=this.managers.iterator(); managers.hasNext();) {
         ((IDaemonSocketManager)managers.next()).registerWithDaemon(destination, l);
      }
   }

   public void unregisterWithDaemon(String destination, ITransportListener l)throws IOException {
      for (Iterator managers=this.managers.iterator(); managers.hasNext();) {
         ((IDaemonSocketManager)managers.next()).unregisterWithDaemon(destination, l);
      }
   }

   public void addDaemonMessageListener(IDaemonMessageListener l) {
      for (Iterator managers=this.managers.iterator(); managers.hasNext();) {
         ((IDaemonSocketManager)managers.next()).addDaemonMessageListener(l);
      }
   }

   public void removeDaemonMessageListener(IDaemonMessageListener l) {
      for (Iterator managers=this.managers.iterator(); managers.hasNext();) {
         ((IDaemonSocketManager)managers.next()).removeDaemonMessageListener(l);
      }
   }

   public void addDaemonOperationListener(IDaemonOperationListener l) {
      for (Iterator managers=this.managers.iterator(); managers.hasNext();) {
         ((IDaemonSocketManager)managers.next()).addDaemonOperationListener(l);
      }
   }

   public void removeDaemonOperationListener(IDaemonOperationListener l) {
      for (Iterator managers=this.managers.iterator(); managers.hasNext();) {
         ((IDaemonSocketManager)managers.next()).removeDaemonOperationListener(l);
      }
   }

   public String toString() {
      return "MultipleDaemonSocketManager["+managers+"]";
   }
}
