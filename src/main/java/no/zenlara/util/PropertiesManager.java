package no.zenlara.util;

import java.io.IOException;
import java.util.Properties;

/**
   The PropertiesManager manages <code>java.util.Properties</code>
   loading based on the class context. 

   <p>It is typically used to extract <code>Properties</code> resources
   that lie in the same package as a parameter or in a resource as
   defined by 
   {@link #PropertiesManager(java.lang.Class,java.lang.String)
   PropertiesManager(java.lang.Class,java.lang.String)}.

   <p>The PropertiesManager is fairly flexible in that it can load
   defaultProperties as well configuration properties from any where,
   ala <code>-D</code>.

   <p>Most uses of the PropertiesManager's natural style will revolve
   around an a class invoking {@link #getProperties()} on a
   PropertiesManager instance. That is its primary purpose!
*/
public class PropertiesManager {

    private final String defaultsResource;
    private final String resource;
    private final Class clazz;
    private final boolean needsDefaults;

    public PropertiesManager(String resource) {
        this(null,null,resource,false);
    }

    /**
       Create a <code>PropertiesManager</code> for a given <code>clazz</code>
       and <code>resource</code>.
       @param clazz The class context within which to search for resources.
       @param resource The name of an optionsl configuration resource.
    */
    public PropertiesManager(Class clazz, String resource) {
        this(clazz, resource, false);
    }

    /**
       Create a <code>PropertiesManager</code> for a given <code>clazz</code>
       and <code>resource</code>.
       @param clazz The class context within which to search for resources.
       @param resource The name of an optional configuration resource.
       @param needsDefaults If true throw exception if default resource is not found.
    */
    public PropertiesManager(Class clazz, String resource, boolean needsDefaults) {
        this(clazz,null, resource, needsDefaults);
    }

    /**
       Create a <code>PropertiesManager</code> for a given <code>clazz</code>
       and <code>resource</code>.
       @param clazz The class context within which to search for resources.
       @param defaultsResource The name of the default resource. If <code>null</code> 
              then <code>clazz.getName() + ".properties"</code> is used.
       @param resource The name of an optional configuration resource.
    */
    public PropertiesManager(Class clazz, String defaultsResource, String resource) {
        this(clazz, defaultsResource, resource, false);
    }

    /**
       Create a <code>PropertiesManager</code> for a given <code>clazz</code>
       and <code>resource</code>.
       @param clazz The class context within which to search for resources.
       @param defaultsResource The name of the default resource. If <code>null</code> 
              then <code>clazz.getName() + ".properties"</code> is used.
       @param resource The name of an optionsl configuration resource.
       @param needsDefaults If true throw exception if default resource is not found.
    */
    public PropertiesManager(Class clazz, String defaultsResource, String resource, boolean needsDefaults) {
        this.clazz            = clazz;
        this.defaultsResource = defaultsResource;
        this.resource         = resource;
        // Without clazz there is no defaults resource name, so needsDefaults is forced false.
        this.needsDefaults    = this.clazz != null && needsDefaults;
    }

    private String getDefaultsResource() {
        // For class a.b.C the name is "a.b.C.properties". Being relative, clazz looks it up as
        // a/b/a.b.C.properties before the system loader tries it at the root.
        return (clazz == null) ? null 
            : (defaultsResource == null) ?  clazz.getName() + ".properties" : defaultsResource;
    }

    /**
     * Later non-null entries override earlier ones. The first becomes the defaults of a new
     * Properties, which getProperty and propertyNames can see but get and keySet cannot. The rest
     * are copied in with putAll. Returns null only if every entry is null.
     */
    private Properties chainedProperties(Properties[] props) {
        
        Properties p = null;

        for (int i = 0; i < props.length; i++) {
            if (p == null) {
                if (props[i] != null) {
                    // The defaults are linked, not copied, so later changes to that object show
                    // through.
                    p = new Properties(props[i]);
                }
            } else if (props[i] != null) {
                p.putAll(props[i]);
            }
        }

        return p;
    }

    private Properties getDefaultProperties() throws IOException {
        return (clazz == null) ? null
            : new PropertiesLocator(clazz, getDefaultsResource(), needsDefaults).load();
    }
    
    /**
     * The configured resource is optional and is also searched in the context loader and the file
     * system. Clazz may be null here.
     */
    private Properties getConfiguredProperties() throws IOException {
        return (resource != null) ?
            new PropertiesLocator(clazz, resource, false, true, true).load()
            : null;
    }

    /**
       Get the <code>Properties</code> according to the class loading hierachy.
    */
    public Properties getProperties() throws IOException {
        return getProperties(null);
    }

    /**
       Get the <code>Properties</code> according to the class loading hierachy.
    */
    public Properties getProperties(Properties given) throws IOException {
        // Both resources are read again on every call, since nothing is cached.
        Properties defaults = getDefaultProperties();
        Properties configured = getConfiguredProperties();

        // Precedence, lowest to highest: defaults, system properties, configured, given. A key in
        // the configured file therefore overrides the same -D option. System.getProperties() is
        // never null, so the result is never null.
        return chainedProperties(new Properties[] {
            defaults,
            System.getProperties(),
            configured,
            given
        });
    }

    
    /**
       Returns a <code>PropertiesSupport</code> object with the properties set
       as determined by the class loading hierachy.
    */    
    public PropertiesSupport getSupport() throws IOException {
        return getSupport(null);
    }

    /**
       Returns a <code>PropertiesSupport</code> object with the properties set
       as determined by the class loading hierachy.
    */    
    public PropertiesSupport getSupport(Properties given) throws IOException {
        return new PropertiesSupport(getProperties(given));
    }
                               

    public String toString() {
        return "PropertiesManager["
            + ((clazz == null) ? "" 
               : String.valueOf(clazz) 
               + ((defaultsResource == null) 
                  ? "" : ", defaults: " + defaultsResource)
               + ((needsDefaults) ? "needs defaults, " : ", ")
               + "resource:" + resource) 
            + "]";
    }
}
