package no.zenlara.ds.search;

import java.io.IOException;
import java.util.Collections;
import java.util.Properties;

import no.zenlara.ds.common.AbstractAPIObject;
import no.zenlara.util.PropertiesManager;

/**
 * Base of the search factories that {@link SearchFactory} creates.
 */
public abstract class AbstractSearchFactory extends AbstractAPIObject implements ISearchFactory {

    /**
     * Reads the named properties resource (class path root, then the working directory); the given
     * properties override its values.
     */
    protected AbstractSearchFactory(String resource, Properties props) throws ConfigurationException {
        super(load(resource, props));
    }

    private static Properties load(String resource, Properties props) throws ConfigurationException {
        try {
            return new PropertiesManager(resource).getProperties(props);
        } catch (IOException e) {
            throw new ConfigurationException("Could not read " + resource + ": " + e, e);
        }
    }

    public IFastSearchEngine createSearchEngineForCollection(String collection)
        throws SearchEngineException {
        return createSearchEngineForCollections(Collections.singletonList(collection));
    }
}
