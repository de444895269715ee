package no.zenlara.util;

import java.io.IOException;
import java.util.Properties;
import java.util.StringTokenizer;

/**
   Loads Properties resources through {@link PropertiesLocator}: the class
   path, the context class loader, then files (as given, in user.dir, in
   user.home).
*/
public final class PropertiesLoader {

    private PropertiesLoader() {}

    /**
       Load one resource.
       @throws PropertyException if no such resource is found
       @throws IOException if the resource could not be read
    */
    public static Properties load(String resource)
        throws PropertyException, IOException {
        Properties properties =
            new PropertiesLocator(null, resource, false, true, true).load();
        if (properties == null) {
            throw new PropertyException(resource, "No properties resource " + resource);
        }
        return properties;
    }

    /**
       Load a comma-separated list of resources. Where several hold the
       same key, the later resource wins.
    */
    public static Properties loadMultiple(String resources)
        throws PropertyException, IOException {
        Properties properties = new Properties();
        StringTokenizer tokens = new StringTokenizer(resources, ",");
        while (tokens.hasMoreTokens()) {
            properties.putAll(load(tokens.nextToken().trim()));
        }
        return properties;
    }
}
