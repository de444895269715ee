package no.zenlara.ds.search;

/**
 * Factory for generating new search engines.
 */
public class FastSearchEngineFactory {
	
	/**
	 * Loaded by name, so this class has no compile-time dependency on the default implementation.
	 */
	private static final String CLASS_NAME="no.zenlara.ds.search.http.HttpSearchEngineFactory";

	/**
     * Creates a new search engine factory of the default factory class type.
     * @throws ConfigurationException
     */    
    public static IFastSearchEngineFactory newInstance() throws ConfigurationException {
        return newInstance( CLASS_NAME );
    }

    /**
     * Creates a new search engine factory of the specified class type.
     * @throws ConfigurationException
     */    
    public static IFastSearchEngineFactory newInstance( String className ) throws ConfigurationException {
        Class clazz = null;
        try {
            // Resolved through the class loader of this class.
            clazz = Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new ConfigurationException("Could not find factory class "+className+", got "+e);
        }
        try {
            // Requires an accessible no-argument constructor. A class that does not implement
            // IFastSearchEngineFactory fails with ClassCastException, not ConfigurationException.
            return (IFastSearchEngineFactory)clazz.newInstance();
        } catch (InstantiationException e) {
            throw new ConfigurationException("Failed to instantiate "+clazz+", got "+e);
        } catch (IllegalAccessException e) {
            throw new ConfigurationException("Illegal access instantiating "+clazz+": "+e);
        }
    }

}
