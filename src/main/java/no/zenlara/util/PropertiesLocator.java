package no.zenlara.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
   Locate a Properties resource on the system.
*/
public class PropertiesLocator {

    /**
     * Read once when the class loads, so later changes to user.dir or user.home are not seen.
     */
    private static final String SEP  = System.getProperty("file.separator");
    private static final String PWD  = System.getProperty("user.dir");
    private static final String HOME = System.getProperty("user.home");

    private final Class clazz;
    private final String resource; 
    private final boolean required;
    private final boolean checkFiles;
    private final boolean checkContext;

    /**
     * The first existing file wins: the name as given (absolute, or relative to the working
     * directory), then under user.dir, then under user.home.
     */
    private InputStream checkFiles() throws IOException {

        File[] files = new File[] {
            new File(resource),
            new File(PWD  + SEP + resource),
            new File(HOME + SEP + resource)
        };
    
        for (int i = 0; i < files.length; i++) {
            if (files[i].exists()) {
                return new FileInputStream(files[i]);
            }
        }

        return null;
    }

    private InputStream checkContext() throws IOException {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        return loader.getResourceAsStream(resource);
    }

    /**
       Same as {@link #PropertiesLocator(Class,String,boolean,boolean,boolean)
       PropertiesLocator(null, resource, true, false, false)}.
    */
    public PropertiesLocator(String resource) {  
        // A null clazz skips the package-relative lookup, so the search starts at the system class
        // loader.
        this(null, resource, true, false, false);
    }

    /**
       Same as {@link #PropertiesLocator(Class,String,boolean,boolean,boolean)
       PropertiesLocator(clazz, resource, true, false, false)}.
     */
    public PropertiesLocator(Class clazz, String resource) {  
        this(clazz, resource, true, false, false);
    }


    /**
       Same as {@link #PropertiesLocator(Class,String,boolean,boolean,boolean)
       PropertiesLocator(null,resource, required, false, false)}.
    */
    public PropertiesLocator(String resource, boolean required) {
        this(null, resource, required, false, false);
    }

    /**
       Same as {@link #PropertiesLocator(Class,String,boolean,boolean,boolean)
       PropertiesLocator(clazz,resource, required, false, false)}.
    */
    public PropertiesLocator(Class clazz, String resource, boolean required) {
        this(clazz, resource, required, false, false);
    }


    /**
       Create a PropertiesLocator instance. Parameters define the
       behaviour of the PropertiesLocator when located the resource.

       @param clazz The class used to provide the namespace for searching
                    resources in the class package.
       @param resource The resource to search for.
       @param required If <code>true</code> the resource is required.
       @param checkContext Look in the context for the resource.
       @param checkFiles Look in the file system for the resource.
    */
    public PropertiesLocator(Class clazz, String resource, boolean required,
                             boolean checkContext, boolean checkFiles) {    
        this.clazz         = clazz;
        this.resource      = resource;
        this.required      = required;
        this.checkContext  = checkContext;
        this.checkFiles    = checkFiles;
    }

    /**
       Locate and load the Properties file.
    */
    public Properties load() throws IOException {
        
        // Sources are tried in order and the first stream found wins. The order is clazz, then the
        // system class loader. The context loader and the file system are tried only when enabled.
        InputStream stream = null;

        // clazz.getResource resolves relative to the class's package
        if (clazz != null) { 
            stream = clazz.getResourceAsStream(resource);
        }

        if (stream == null) {
            stream = ClassLoader.getSystemResourceAsStream(resource);
        }

        if (stream == null && checkContext) {
            stream = checkContext();
        }

        if (stream == null && checkFiles) {
            stream = checkFiles();
        }

        if (stream == null) {
            if (required) {
                // When not required, a missing resource yields null, which callers must handle.
                throw new IOException(this + " found no such resource");
            }
            return null;
        }

        Properties properties = new Properties();
        try {
            properties.load(stream);
        } finally {
            stream.close();
        }

        return properties;
    }

    public String toString() {

        return "PropertiesLocator[" 
            + ((clazz == null) ?  "" : String.valueOf(clazz) + " ")
            + "resource:" + resource + " "
            + ((required) ? "required " : "")
            + ((checkContext) ? "checkContext " : "")
            + ((checkFiles) ? "checkFiles" : "")  
            + "]";
    }
}
