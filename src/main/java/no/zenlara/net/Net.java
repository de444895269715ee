package no.zenlara.net;

import java.util.Properties;

import no.zenlara.util.PropertyException;

/** The static connector class having only a single instance kept as a static variable in this class. Other instances may be constructed through {@link #otherNet(Properties)}.
 *
 */
public abstract class Net implements INet {
   /** The singleton instance of this Net.
    */
   private static final INet net;

   private int instanceCount = 0;

   /** Cached class object for <code>Net</code>.
    */
   static Class netClass;

   /** Cached class object for <code>INet</code>.
    */
   static Class iNetClass;

   /** The only instantiation of <code>Net</code> for the Net system.
    */
   static {
      try {
         // this exception is thrown if the singleton fails
         net = new NetImpl();
      } catch (PropertyException e) {
         // Turns the PropertyException into an unchecked exception, so loading Net fails and no
         // singleton exists.
         throw new IllegalStateException("NetProperties reported error "+e+" when loading class "+(netClass==null ? (netClass=classForName("no.zenlara.net.Net")) : netClass));
      }
   }


   /** Return the net thread group.
    */
   public final static ThreadGroup tg() {
      return NetImpl.getGroup();
   }

   /** Refuses a second instantiation by the same instance.
    */
   protected Net() {
      if (instanceCount++ > 0) {
         throw new IllegalStateException("Multiple instantiations of "+(iNetClass==null?(iNetClass=classForName("no.zenlara.net.INet")):iNetClass));
      }
   }

   /** Function to get a singular <code>net</code> for everyone interested
    * in the system.
    */
   public static INet getSingleton() {
      return net;
   }

   /** Get the internal implementation for the {@link NetImpl} to access the
    * internal methods.
    */
   static NetImpl getNetSingleton() {
      // The cast holds because the static initializer only ever assigns a NetImpl.
      return (NetImpl)net;
   }

    /** Function to get a non-singular <code>net</code> for someone interested
    * in an other world.
    */
   public static INet otherNet(Properties props)throws PropertyException{
      // Builds a new, separate NetImpl on every call; it is never the singleton.
      return new NetImpl(props);
   }

   private static Class classForName(String className) {
      try {
         return Class.forName(className);
      } catch (ClassNotFoundException e) {
         // A missing class is rethrown as an Error, so callers need no checked handler.
         throw new NoClassDefFoundError(e.getMessage());
      }
   }
}
