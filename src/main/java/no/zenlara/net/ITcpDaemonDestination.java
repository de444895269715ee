/*
 * Package-private contract giving a key, a proxy flag and add/remove daemon messages.
 */
package no.zenlara.net;

interface ITcpDaemonDestination {
   public boolean isProxyDestination();
   public IDaemonMessage createAdd();
   public IDaemonMessage createRemove();
   public String key();
}
