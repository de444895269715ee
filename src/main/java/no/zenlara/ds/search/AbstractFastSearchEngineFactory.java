package no.zenlara.ds.search;

/**
 * Base of the search engine factories that {@link FastSearchEngineFactory} creates by class name.
 */
public abstract class AbstractFastSearchEngineFactory implements IFastSearchEngineFactory {

    public AbstractFastSearchEngineFactory() {
    }
}
