package no.zenlara.util;

import java.util.Properties;

/**
   All Java properties (e.g. <code>-Djava.version=1.2</code>) should either be prefixed with an identifiable <emph>property-prefix</emph> that is the name of the resource (e.g <code>packaging-</code>) or be unprefixed but override a already prefixed property. In other words the resolution order <emph>from worst to best</emph> is 
<ol>
<li>unprefixed properties with no prefixed is clear evidence of a user ommission.
</li>
<li>unprefixed properties overriding prefixed properties is okay
</li>
<li>prefixed properties overriding unprefixed properties is optimal
</li>
</ol>
If regular {@link Properties} are used as source, an explicit prefix is used.
*/
public abstract class AbstractProperties implements IProperties {

    /**
     * Holds resolved values only. The source is read during resolution but never written here.
     */
    private final Properties properties=new Properties(); // destination
    private Properties propertiesSource; // source

    
    /////////////////////  Constructors  ///////////////////////

/*
  Each constructor have a variety of arguments supporting different usecases:
    String usecase: Read resource from system property
    Properties usecase: Read from existing {@link Properties}
    waitForSystemProperties:     Passed on to resolveProperties as its override flag.
*/

    /**
       Delegates up with source=null and waitForSystemProperties=false, so the source is taken from {@link #resolvePropertiesSource()}. Look at the other constructors for more specific use cases.
    */
    protected AbstractProperties () throws PropertyException {this((Properties)null,false);}

    /**
       Delegates up with defaultResourceName=null.
    */
    protected AbstractProperties (String systemPropertyName) throws PropertyException {this(systemPropertyName,null);}

    /**
       Delegates up with waitForSystemProperties=false.
    */
    protected AbstractProperties (String systemPropertyName,String defaultResourceName) throws PropertyException {
        this(systemPropertyName,defaultResourceName,false);
    }

    /**
       Delegates up with defaultResourceName=null. Use this constructor when the parameters needed to load (this) are also given as system properties.
    */
    protected AbstractProperties (String systemPropertyName,boolean waitForSystemProperties) throws PropertyException{
        this(systemPropertyName,null,waitForSystemProperties);
    }

    /**
       Load {@link Properties} from resource indicated by system-property name and use it as source.
       @param systemPropertyName name of a system property which holds one or several resource names.
       @param defaultResourceName if this is non-null, it will be used as a default resource if the system property is not defined.
       @param waitForSystemProperties passed on to {@link #resolveProperties(boolean)}
    */
    protected AbstractProperties (String systemPropertyName,String defaultResourceName,boolean waitForSystemProperties) throws PropertyException {
        this(resolvePropsSourceFromSystemProp(systemPropertyName,defaultResourceName),waitForSystemProperties);
    }

    /**
       Delegates up with source=null.
    */
    protected AbstractProperties (boolean waitForSystemProperties) throws PropertyException {this((Properties)null,waitForSystemProperties);}
    
    /**
       Delegates up with waitForSystemProperties=true. Note also that the source properties may be prefixed so use {@link #getSourceProperty} for that.
    */
    protected AbstractProperties (Properties source) throws PropertyException {
	// Unlike the other constructors, this one lets system properties override the source.
	this(source,true);
    }

    /**
       @param source where to search for properties; if null, {@link #resolvePropertiesSource()} is used.
       @param waitForSystemProperties passed on to {@link #resolveProperties(boolean)}
    */
    protected AbstractProperties (Properties source,boolean waitForSystemProperties) throws PropertyException {
        // The source must be set before resolveProperties runs, because subclass overrides read
        // it. Since this runs inside the constructor, subclass field initializers have not yet run
        // when resolveProperties is called.
        if(source==null) {propertiesSource=resolvePropertiesSource();} else {propertiesSource=source;}
	resolveProperties(waitForSystemProperties);
	FDebug.println(this+" resolved");
    }

    
    /////////////////////  Common  ///////////////////////


    /**
       Return a named property from current source, preferring the prefixed one.
    */
    protected String getSourceProperty(String property){
        // The prefixed key wins. With prefix "packaging-" and property "port", "packaging-port" is
        // tried before "port".
        if(getPropertiesSource().getProperty(getPropertyPrefix() + property)==null)
            return getPropertiesSource().getProperty(property);
        else
            return getPropertiesSource().getProperty(getPropertyPrefix() + property);
    }

    /**
     * True if either the plain or the prefixed key is present.
     */
    protected boolean sourceContains(String property){
        return getPropertiesSource().getProperty(property)!=null
            ||
            getPropertiesSource().getProperty(getPropertyPrefix() + property)!=null;
    }

    /**
       Derived classes override to resolve their properties.
       @param waitForSystemProperties typically passed as override to {@link #resolveProperty(String property,boolean override)}.
    */
    protected void resolveProperties (boolean waitForSystemProperties) throws PropertyException { }

    /**
       Derived classes should override to control initial resolution of source
       @throws PropertyException if {@link Properties} could not be loaded
    */
    protected Properties resolvePropertiesSource () throws PropertyException {
        return new Properties();
    }

    /**
       Loads 'source' {@link Properties} from resources where resources are found by connecting to the system property passed in. If resolves are not successfull, these are printed to stderr and {@link System#getProperties()} is returned instead.
       @param prop the name of the system property invocing this method. May not be null.
       @param defaultResourceName default resource to use if no resource is found in the system property named by prop.
    */
    protected static Properties resolvePropsSourceFromSystemProp (String prop,String defaultResourceName) throws PropertyException {
        // The default resource is used only when the system property is absent. A blank value
        // falls through to System properties.
        String resource=defaultResourceName==null?System.getProperty(prop):System.getProperty(prop,defaultResourceName);
        if((resource==null) || (resource.trim().length()==0)) {
            System.err.println("No properties found in resource "+prop+", resorting to System properties");
            return System.getProperties();
        } else {
            // Load failures never propagate; both fallbacks return the System properties object
            // itself.
            try {return PropertiesLoader.loadMultiple(resource);} 
            catch (Exception e) {
                System.err.println("Could not load properties from resource \""+resource+"\", got: "+e+", resorting to System properties");
                return System.getProperties();
            }}}


    /////////////////////  Accessors  ///////////////////////

    /**
       Sub-classes override and return the name this type to properties to mark their specific properties from the rest. The returned string may not contain whitespace and should typically be all lower-case.
    */
    public abstract String getPropertyPrefix ();
    /**
       Return a named property.
    */
    public final String getProperty (String prop) {return getProperties().getProperty(prop);}
    /**
       Get a named integer property.
       @throws RuntimeException if property is a not a number.
    */
    public final int getIntProperty (String prop) {
	// A missing property reaches Integer.parseInt as null and ends as a RuntimeException, just
	// like a non-numeric one.
	try {return parseInt(prop,getProperty(prop));} 
	catch (PropertyException e) {throw new RuntimeException(this+" could not parse property which should have been OK: "+e);}
    }
    /**
     * Writes only the destination. A later rehash overwrites it if the source or a system property
     * supplies the key.
     */
    public final void setIntProperty (String property, int value){
        setProperty(property, String.valueOf(value));
    }
    /**
       Get a named boolean property. The empty string is parsed as true, as are "yes", "on" and "1".
    */
    public final boolean getBooleanProperty (String prop) {
	// The property must exist, because parseBoolean trims the value and a null value throws
	// NullPointerException.
	return parseBoolean(prop, getProperty(prop));
    }
    public final void setBooleanProperty (String property, boolean value){
        setProperty(property, String.valueOf(value));
    }

    /**
       Gives writable access to properties.
    */
    protected final Properties getProperties () {return properties;}
    public final Properties getPropertiesSource () {return propertiesSource;}
    protected final void setPropertiesSource (Properties p) {propertiesSource=p;}
    public final void setProperty (String property, String value){
        getProperties().setProperty(property, value);
    }
    /**
     * Does this object contain a specific property?
     * @param <code>property</code> name of property, must match exactly.
     * @return <code>true</code> iff a value can be found.
     */
    public final boolean hasProperty (String property) {
        return getProperties().getProperty(property) != null;
    }

    
    /////////////////////   Moving data from system properties to destination properties  ///////////////////////

    /**
       Resolve a required named property from the source properties, see {@link AbstractProperties} for details.

       @param property system- or group property.
    */
    protected final String resolveProperty (String property) throws PropertyException {
        return resolveProperty(property,false,true,null);
    }

    /**
       Resolve property specifying a default value.
       @param property system- or group property.
    */
    protected final String resolveProperty (String property,String def) throws PropertyException {
        return resolveProperty(property,false,false,def);
    }

    /**
       Resolve a named property. A system property with the prefix prepended will override the source-properties, see {@link AbstractProperties} for details.

       @param property system- or group property.
       @param override if the current value in group properties can be overriden by a system property
    */
    protected final String resolveProperty (String prop,boolean override) throws PropertyException {
        return resolveProperty(prop,override,true,null);
    }

    /**
       Resolve a named property with a default value. A system property with the prefix prepended will overriding the source-properties, see {@link AbstractProperties} for details.

       @param property system- or group property.
       @param override if the current value in group properties can be overriden by a system property
       @param def default return value if no value is found in sources.
    */
    protected final String resolveProperty (String prop,boolean override,String def) throws PropertyException {
        return resolveProperty(prop,override,false,def);
    }

    /**
       Resolve a named property in system properties.
       @param prop name of property to resolve
       @param override if the current value in source properties can be overriden by a system property. A system property with the prefix prepended will overriding the source-properties, see {@link AbstractProperties} for details.

       @param required if true <code>PropertyException</code> will be raised on missing property.
       @param def default return value if no value is found in sources, ignored if required is true
    */
    protected final String resolveProperty (String prop,boolean override,boolean required,String def) throws PropertyException {
	// Lookup order is system properties (only when override is set), then the source, then the
	// default or an exception. Whatever is found, including the default, is copied into the
	// destination.
	Properties source = getPropertiesSource();
	String value = null;

	if(override) {
	    value = digOut(System.getProperties(), prop);
	}

	if(value==null) {
	    value = digOut(source, prop);
	}

	if(value==null) {
	    if(required) {
		throw new PropertyException(prop,this+" could not find required property "+prop+" in "+source);
            }
	    value=def;
	}
	
	// A null default with required false leaves the destination unchanged and returns null.
	if(value!=null) {
	    setProperty(prop,value);
	}
	
	return value;
    }

    /**
     * In each set of properties the prefixed key is tried before the plain one.
     */
    private String digOut (Properties props, String prop) {
	String prefixed = getPropertyPrefix() + prop;

	// first look for prefixed property
	if(props.getProperty(prefixed) != null) {
	    return props.getProperty(prefixed);
	}

	// ... otherwise use unprefixed property but complain

	if(props.getProperty(prop) != null) {
	    
	    // This is an identity check, so the warning also fires when the source is the System
	    // properties object returned by resolvePropsSourceFromSystemProp.
	    if(props == System.getProperties()) {
		System.err.println("Property setup warning: System property " + prop + " should be called " + prefixed + ", accepting " + prop + " for now");
	    }

	    return props.getProperty(prop);
        }

	return null;
    }

    private int parseInt (String property,String string) throws PropertyException {
       try {return Integer.parseInt(string);} 
       catch (NumberFormatException e) {
           throw new PropertyException(property,this+" tried to parse property \""+property+"\", which is not a valid integer: "+string);
       }}

    private boolean parseBoolean (String property,String string) {
	// After trimming and lowercasing, "", "true", "yes", "on" and "1" are true and everything else
	// is false.
	string=string.trim().toLowerCase();
	return (( (string.length()==0) || Boolean.valueOf(string) || string.equals("yes") || string.equals("on") || string.equals("1") ) ? true : false); 
    }
	    
    protected int min (int one,int two) {
	if(one<two) {return one;} else {return two;}
    }
    
    protected int max (int one,int two) {
	if(one>two) {return one;} else {return two;}
    }

    public String toString () {
	// Shows the resolved destination values, not the source.
	return getClass().getName()+getProperties();
    }

    
    /////////////////////   Rehash  ///////////////////////
    /**
       Re-calculate behavior based on a (possibly changed) set of properties, without system properties overriding.
    */
    public final void rehash () throws PropertyException {
        rehash(false);
    }

    /**
       Re-calculate behavior based on a (changed) set of properties. Calls {@link #rehash(Properties,boolean)} with the given source and a false override.
    */
    public final void rehash (Properties source) throws PropertyException {
        rehash(source, false);
    }

    /**
       Re-calculate behavior based on a (possibly changed) set of properties.
       @param override should system properties override previously set (non-system) properties.
    */
    public final void rehash (Properties source,boolean override) throws PropertyException {
        // A null source keeps the current one.
        if(source!=null) {setPropertiesSource(source);}
        rehash(override);
    }

    /**
       Re-calculate behavior based on a (possibly changed) set of properties.
       @param override should system properties override previously set (non-system) properties.
    */
    public final void rehash (boolean override) throws PropertyException {
        // Only re-runs resolveProperties. The destination is not cleared here, so keys no longer
        // found keep their earlier values.
        resolveProperties(override);
    }

    
    /////////////////////////////////////////
    // typed access methods 


    /**
       Resolve a boolean property, throw Exception if not found.
    */
    protected final boolean resolveBooleanProperty(String property) throws PropertyException {
	return resolveBooleanProperty(property,false,true,null);
    }

    /**
       Resolve a boolean property, cannot throw exception, returns default.
    */
    protected final boolean resolveBooleanProperty(String property, Boolean def) throws PropertyException {
	return resolveBooleanProperty(property,false,false,def);
    }

    /**
       Resolve a boolean property, throw Exception if not found.
    */
    protected final boolean resolveBooleanProperty(String property, boolean override) throws PropertyException {
	return resolveBooleanProperty(property,override,true,null);
    }

    /**
       Resolve a boolean property, cannot throw exception, returns default.
    */
    protected final boolean resolveBooleanProperty(String property, boolean override, Boolean def) throws PropertyException {
	return resolveBooleanProperty(property,override,false,def);
    }

    /**
       Resolve a boolean property.
    */
    protected final boolean resolveBooleanProperty(String property, boolean override, boolean required, Boolean def) throws PropertyException {
	// A null Boolean default becomes the string "null", which is stored and parses as false. When
	// required is true the default is ignored.
	return parseBoolean(property,resolveProperty(property,override,required,String.valueOf(def)));	
    }

    /**
       Resolve an integer property, throw Exception if not found.
    */
    protected final int resolveIntProperty(String property) throws PropertyException {
	return resolveIntProperty(property,false,true,0);
    }

    /**
       Resolve an integer property, returns default if not found.
    */
    protected final int resolveIntProperty(String property, int def) throws PropertyException {
	return resolveIntProperty(property,false,false,def);
    }

    /**
       Resolve an integer property, throw Exception if not found.
    */
    protected final int resolveIntProperty(String property, boolean override) throws PropertyException {
	return resolveIntProperty(property,override,true,0);
    }

    /**
       Resolve an integer property, returns default if not found.
    */
    protected final int resolveIntProperty(String property, boolean override, int def) throws PropertyException {
	return resolveIntProperty(property,override,false,def);
    }

    /**
       Resolve an integer property.
    */
    protected final int resolveIntProperty(String property, boolean override, boolean required, int def) throws PropertyException {
	// The default is stored as text, for example 5 as "5". The required variants pass 0, which is
	// never used. A non-numeric value throws PropertyException.
	return parseInt(property,resolveProperty(property,override,required,String.valueOf(def)));	
    }

}
