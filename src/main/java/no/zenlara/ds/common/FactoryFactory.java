package no.zenlara.ds.common;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Properties;

import no.zenlara.util.PropertiesManager;
import no.zenlara.util.PropertiesSupport;
import no.zenlara.util.PropertyException;

/**
 * Utility class for instantiating most fdt factories/manager generically
 * without hardwiring on implementation classes.
 */
public class FactoryFactory {

    /**
     * Instantiate an object.
     * Look up the classname of the object to instantiate from the given
     * resources using the given property.
     * @param factoryClass class used to refer resource and property classloaders
     *           is the instantiated class is from another classloader.
     * @param resource the resource name prefix of the resource redirecting to
     *           the implementation class name.
     * @param property the name of the property inside the resource keyed to
     *           the implementation class name.
     * @param properties additional implementation properties to pass to the
     *           implementation instance on creation - note that the resolved
     *           class name of the given property must have a constructor that
     *           accepts a <code>Properties</code> instance as the only
     *           parameter and must be accessible (public).
     * @return new instance on success, never <code>null</code>
     * @throws FactoryException on obtain error, i.e. resources not availble,
     *         property not found in resources, could not instantiate property
     *         value class, problems on instantiation or creation using given
     *         properties
     */
    public static Object newInstance(Class factoryClass, String resource,
            String property, Properties properties) 
            throws FactoryException {
        try {
            // The given class anchors the resource lookup, so the configuration is read from where
            // that class was loaded.
            PropertiesManager pm = new PropertiesManager(
                    factoryClass, resource, true);
            PropertiesSupport ps = pm.getSupport(properties);
            String className = ps.getRequiredProperty(property);
            // The same caller properties are handed to the new instance's Properties constructor.
            // ContentFactory.newInstance(String) puts the class name under the very key read
            // above.
            return newInstance(className, pm.getProperties(properties));
        } catch (IOException e) {
            // I/O and property errors are both rethrown as FactoryException, with the original as
            // cause.
            throw new FactoryException("Got " + e, e);
        } catch (PropertyException e) {
            throw new FactoryException("Got " + e, e);
        }
    }

    /**
     * Instantiate an object.
     * Direct lookup of class by name using its public constructor taking
     * a <code>Properties</code> argument.
     * @param className the fully qualified classname of the class to
     *           instantiate, never <code>null</code>
     * @param properties the parameter to the <code>Properties</code> taking
     *           public constructor to initialize the new instance with.
     * @return the new instance on success, never <code>null</code>
     * @throws FactoryException on classnotfound, could accessibility issues,
     *           invocation of <code>Properties</code> constructor problems
     * @see FactoryException
     */
    public static Object newInstance(String className, Properties properties) 
            throws FactoryException {
        Class clazz = null;
        try {
            // Class.forName resolves through the loader of FactoryFactory, not through
            // factoryClass.
            clazz = Class.forName(className);
            
            // Only a public constructor whose single parameter is Properties qualifies. The
            // Properties Class object is looked up once and cached in propertiesClass.
            Constructor constructor = clazz.getConstructor(
                    (propertiesClass == null) 
                    ? (propertiesClass = loadClass("java.util.Properties"))
                    : propertiesClass);
            
            // properties is passed on as given, null included.
            return constructor.newInstance(properties);
        } catch (ClassNotFoundException e) {
            throw new FactoryException(
                   "Could not find class " + className, e);
        } catch (NoSuchMethodException e) {
            throw new FactoryException(
                    clazz + " has no constructor with Properties argument", e);
        } catch (InstantiationException e) {
            throw new FactoryException(
                    "Failed to instantiate " + clazz + ": " + e, e);
        } catch (InvocationTargetException e) {
            // The constructor itself threw. Its exception can be reached through the cause chain.
            throw new FactoryException(
                    "Failed to instantiate " + clazz + ": " + e, e);
        } catch (IllegalAccessException e) {
            throw new FactoryException(
                    "Failed to instantiate " + clazz + ": " + e, e);
        } catch (Exception e) {
            // Catches the remaining checked and runtime exceptions. Errors, including
            // NoClassDefFoundError from loadClass, propagate. clazz is still null in this message
            // if Class.forName did not return.
            throw new FactoryException(
                    "Could not instantiate " + clazz + ": " + e, e);
        }
    }
    
    // Lazily loaded Properties class used for the constructor lookup.
    static Class propertiesClass;
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // Failure is raised as an Error, not as a FactoryException.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
