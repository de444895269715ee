package no.zenlara.ds.search;

import java.io.Serializable;

/**
 * Values of the {@link BaseParameter#TYPE type} parameter: how the words of a query are matched.
 */
public final class SearchType implements Serializable {

    /** Every word must match. */
    public static final SearchType ALL = new SearchType("all");

    /** Any word may match. */
    public static final SearchType ANY = new SearchType("any");

    /** The words must match as a phrase. */
    public static final SearchType PHRASE = new SearchType("phrase");

    private final String name;

    private SearchType(String name) {
        this.name = name;
    }

    /**
     * The parameter value.
     */
    public String toString() {
        return name;
    }
}
