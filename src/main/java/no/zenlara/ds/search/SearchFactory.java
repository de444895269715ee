package no.zenlara.ds.search;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Properties;

import no.zenlara.ds.common.FactoryException;
import no.zenlara.ds.common.FactoryFactory;

/**
 * Factory for creating a Search instance.
 *
 * <p>Start by calling newInstance(), after which you call
 * newSearchInstance to create the actual Search instance.
 *
 * <p>Normally used as follows:<pre>
 ...
 ISearch s = SearchFactory.newInstance(new URL("http://config.example:8888/RPC2")).newSearchInstance();
 </pre>
 *
 * <p>Or (for more control):
 * <pre>
 ...
 ISearchFactory f = SearchFactory.newInstance();
 ...
 << set parameters on f here >>
 ...
 ISearch s = f.newSearchInstance();
 </pre>
 *
 *
 *
 */
public class SearchFactory {
  
  /**
   * Resource name for this class factory property file.
   */
  public static final String FACTORY_PROPERTY_RESOURCE = "no.zenlara.ds.search.properties";

  
  /**
   * Property used for configuration: name of the ISearchFactory
   * implementation class.
   */
  private static final String FACTORY_PROPERTY = "no.zenlara.ds.search.SearchFactory"; 

  /**
   * Cached Class of this type, looked up by name on first use. Concurrent first calls only repeat
   * the lookup.
   */
  static Class searchFactoryClass; 
  
  /**
   * Throws, so even a reflective call cannot create an instance. Every entry point is static.
   */
  private SearchFactory() {
    throw new RuntimeException("Instantiation of "+(searchFactoryClass == null ? searchFactoryClass = classForName("no.zenlara.ds.search.SearchFactory") : searchFactoryClass));
  }
  
  
  /**
   * Returns an ISearchFactory based on configuration in the
   * configuration file.
   *
   * @see #newInstance(String)
   * @see #newInstance(Properties)
   * @return a new factory
   */
  public static ISearchFactory newInstance() throws ConfigurationException {
    // Passes no properties, which leaves all configuration to FactoryFactory.
    return SearchFactory.newInstance((Properties)null);
  }
  
  
  
  /**
   * Returns an ISearchFactory based on a host and port. The search
   * factory will be configured to target the given host:port
   * combination for the search engine.
   *
   * @see #newInstance(String)
   * @see #newInstance(Properties)
   * @return a new Factory
   */
  public static ISearchFactory newInstance(String host, int port) throws ConfigurationException {
    // The protocol defaults to http.
    return SearchFactory.newInstance("http", host, port);
  }

  
  
  /**
   * Returns an ISearchFactory based on a protocol, host and
   * port. The search factory will be configured to target the given
   * host:port combination for the search engine.
   *
   * @see #newInstance(String)
   * @see #newInstance(Properties)
   * @return the new Factory
   */
  public static ISearchFactory newInstance(String protocol, String host, int port) throws ConfigurationException {
    try {
      return SearchFactory.newInstance(new URL(protocol+"://"+host+":"+port+"/RPC2"));
    }
    catch(MalformedURLException e) {
      throw new IllegalStateException("Got "+e);
    }

  }

  
  /**
   * Returns an ISearchFactory based on a URL. The search factory
   * will be configured to use the given URL as configuration
   * server URL.
   *
   * @see #newInstance(String)
   * @see #newInstance(Properties)
   * @return the new factory
   */
  public static ISearchFactory newInstance(URL url) throws ConfigurationException {
    Properties p = new Properties();
    // The URL is stored as the configuration server URL. A null url throws NullPointerException.
    p.setProperty("no.zenlara.ds.search.http.configserverurl",url.toString());
    return SearchFactory.newInstance(p);
  }
  

  
  /**
   * Returns an ISearchFactory of the specified implementation class.
   *
   * @param factoryClassName the class name to use
   * @return the new Factory
   */
  public static ISearchFactory newInstance(String factoryClassName) throws ConfigurationException {
    Properties p = new Properties();
    // This key is the same as FACTORY_PROPERTY, so it selects the implementation class.
    p.setProperty("no.zenlara.ds.search.SearchFactory",factoryClassName);
    return SearchFactory.newInstance(p);
  }
  

  
  /**
   * Returns an ISearchFactory as from configuration.
   *
   * @param properties properties to set on the factory instance
   *
   * @return the new Factory
   */
  public static ISearchFactory newInstance(Properties properties) throws ConfigurationException {
    try {
      return (ISearchFactory)FactoryFactory.newInstance(searchFactoryClass  == null ?  searchFactoryClass = classForName("no.zenlara.ds.search.SearchFactory"): searchFactoryClass,
							FACTORY_PROPERTY_RESOURCE, FACTORY_PROPERTY, properties);
    }
    catch(FactoryException e) {
      // The FactoryException is converted to the checked ConfigurationException, keeping its
      // message and cause.
      throw new ConfigurationException(e.getMessage(), e.getCause());
    }
  }
  
  
  /**
   * A missing class is raised as an Error, so callers have no checked exception to handle.
   */
  static Class classForName(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
