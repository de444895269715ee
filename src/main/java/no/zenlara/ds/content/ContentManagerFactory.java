package no.zenlara.ds.content;

import java.util.Properties;

import no.zenlara.ds.common.FactoryException;
import no.zenlara.ds.common.FactoryFactory;

/**
 * Factory class for IContentManagerFactory instances.
 *
 */
public class ContentManagerFactory {

//==============================================================================
// CONSTANTS
//==============================================================================

   /** Property to set the factory class. */
   public static final String FACTORY_PROPERTY="no.zenlara.ds.content.ContentManagerFactory";

   /** Path to resource file containing default factory class property. */
   public static final String FACTORY_PROPERTY_RESOURCE="no.zenlara.ds.content.properties";

   // Cached class object for ContentManagerFactory
   static Class contentManagerFactoryClass;

//==============================================================================
// CONSTRUCTORS
//==============================================================================

   private ContentManagerFactory() {
   }

//==============================================================================
// PUBLIC STATIC METHODS
//==============================================================================

   /**
    * Gives a new instance of a factory class. The class name is specified
    * as a parameter.
    * @param factoryClassName Name of factory class.
    * @return IContentManagerFactory instance for the given factory class.
    * @exception ContentManagerFactoryException If the given factory cannot be found or instantiated.
    */
   public static IContentManagerFactory newInstance(final String factoryClassName) throws ContentManagerFactoryException {
      // Wraps the name under the same key that the Properties overload hands to FactoryFactory, so
      // an explicit class name takes the same lookup path as configured properties.
      final Properties p=new Properties();
      p.setProperty(FACTORY_PROPERTY, factoryClassName);
      return newInstance(p);
   }

   /**
    * Gives a new instance of a factory class, without any properties given.
    * @return IContentManagerFactory instance for the given factory class.
    * @exception ContentManagerFactoryException If the given factory cannot be found or instantiated.
    */
   public static IContentManagerFactory newInstance() throws ContentManagerFactoryException {
      // The cast is required: a bare null would be ambiguous between the String and Properties
      // overloads and would not compile.
      return newInstance((Properties)null);
   }

   /**
    * Gives a new instance of a factory class, configured with the given properties.
    * @param properties Properties to use when configuring the instance.
    * @return IContentManagerFactory instance for the given factory class.
    * @exception ContentManagerFactoryException If the given factory cannot be found or instantiated.
    */
   public static IContentManagerFactory newInstance(final Properties properties) throws ContentManagerFactoryException {
      try {
         // The Class object is looked up on first use and cached in a static field. Two threads
         // racing here may both call classForName, but both store the same Class object, so the
         // only cost is a repeated lookup.
         return (IContentManagerFactory)
         FactoryFactory.newInstance(
            (contentManagerFactoryClass==null)?
               (contentManagerFactoryClass=classForName("no.zenlara.ds.content.ContentManagerFactory")):
               contentManagerFactoryClass,
            FACTORY_PROPERTY_RESOURCE,
            FACTORY_PROPERTY,
            properties
         );
      } catch (FactoryException e) {
         // Only the message and the cause are carried over; the FactoryException itself is not
         // kept in the chain.
         throw new ContentManagerFactoryException(e.getMessage(),e.getCause());
      }
   }

//==============================================================================
// UTILITY STATIC METHODS
//==============================================================================

   static Class classForName(final String className) {
      // A missing class becomes an unchecked NoClassDefFoundError, so callers need no checked
      // handler. Only the message survives; the ClassNotFoundException is not chained.
      try {
         return Class.forName(className);
      } catch (ClassNotFoundException cnf) {
         throw new NoClassDefFoundError(cnf.getMessage());
      }
   }
}
