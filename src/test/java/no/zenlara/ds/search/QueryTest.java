/*
 * Checks the Query and SearchParameters rules. A copied query has its own parameter set, and
 * setting a parameter whose name already exists replaces it. Typed getters parse text values or
 * throw ParameterTypeException. Navigation writes its filter term onto a new query and leaves the
 * one it was given alone.
 */
package no.zenlara.ds.search;

import static org.junit.Assert.*;

import org.junit.Test;

/**
 * Query and parameter rules: copies, replacement by name, typed reads, the navigation filter term.
 */
public class QueryTest {

    @Test
    public void copiesAreIndependentAndNamesReplace() throws Exception {
        Query q = new Query("hello");
        // A new query already carries a result view parameter with the default value.
        assertEquals(Query.DEFAULT_RESULT_VIEW, q.getStringParameter(BaseParameter.RESULT_VIEW));
        Query copy = new Query(q);
        copy.getSearchParameters().setParameter(new SearchParameter("query", "other"));
        copy.getSearchParameters().setParameter(new SearchParameter("hits", 20));
        assertEquals("hello", q.getQueryString());
        assertFalse(q.hasParameter("hits"));
        assertEquals("other", copy.getQueryString());
        // Three parameters: the replaced query, the added hits and the default result view.
        assertEquals(3, copy.getSearchParameters().getParameterCount());
        assertEquals(20, copy.getIntParameter("hits"));
        try {
            // An unknown name throws NoSuchParameterException; it does not return null.
            q.getStringParameter("nosuchparameter");
            fail("no exception");
        } catch (NoSuchParameterException e) {
            // expected
        }
    }

    @Test
    public void typedValues() throws Exception {
        assertTrue(new SearchParameter("x", "yes").getBoolValue());
        // Text values are read as booleans: "yes" gives true, "0" gives false, and "maybe" below
        // throws.
        assertFalse(new SearchParameter("x", "0").getBoolValue());
        // A navigation parameter goes in the rpf_navigation namespace, the same prefix as the
        // filterterm name read further down.
        assertEquals("rpf_navigation", new SearchParameter(BaseParameter.NAVIGATION, true).getNamespace());
        SearchParameters p = new SearchParameters();
        // Collapsing is on by default until a COLLAPSING parameter set to false turns it off.
        assertTrue(p.isCollapsingEnabled());
        p.setParameter(new SearchParameter(BaseParameter.COLLAPSING, false));
        assertFalse(p.isCollapsingEnabled());
        try {
            new SearchParameter("x", "maybe").getBoolValue();
            fail("no exception");
        } catch (ParameterTypeException e) {
            // expected
        }
        try {
            new SearchParameter("x", "ten").getIntValue();
            fail("no exception");
        } catch (ParameterTypeException e) {
            // expected
        }
    }

    @Test
    public void navigationKeepsTheFilterTermText() throws Exception {
        Navigation navigation = new Navigation();
        // site is the field name used in the term for every modifier of this group.
        IAdjustmentGroup group = navigation.add("sitenavigator", "site");
        group.add("a", "a.org");
        group.add("b", "b.org");
        Query q = new Query("x");
        IQuery navigated = navigation.createNavigatedQuery(q);
        // Two modifiers of one group are joined inside one required clause: +(site:a.org
        // site:b.org).
        assertEquals("+(site:a.org site:b.org)", navigated.getStringParameter("rpf_navigation:filterterm"));
        // The source query gains no filter term.
        assertFalse(q.hasParameter("rpf_navigation:filterterm"));
    }
}
