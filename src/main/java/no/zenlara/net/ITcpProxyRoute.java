package no.zenlara.net;

/** The routes as inserted in other modules activate and deactivate such objects.
 *
 */
interface ITcpProxyRoute extends IPacketListener {
   /**
    * Routes from the source destination on to the forward destination, with a delay in
    * milliseconds and an up flag.
    */
   public String getSourceDestination();
   public String getForwardDestination();
   public long getDelay();
   public void setDelay(long ms);
   public boolean isUp();
   public void setUp(boolean up);
}
