package no.zenlara.net;

import java.util.Iterator;

/**
 * Groups several IOutputConnections behind one sender; getOutputConnections(i) takes an index
 * below getOutputConnectionsCount().
 */
interface IOutputConnectionsForwarder extends IPacketSender{

   /*
    * Get the addresses of the active output connections so that similar ones
    * can be set up on other facilities.
    * 
    * @return a list of connection addresses
    */
   public Iterator destinations();

   public void addOutputConnections(IOutputConnections oc);

   public void removeOutputConnections(IOutputConnections oc);

   public int getOutputConnectionsCount();

   public IOutputConnections getOutputConnections(int i);

   public void start();
   
   public void stop();

   public int fill(int amount);
}
