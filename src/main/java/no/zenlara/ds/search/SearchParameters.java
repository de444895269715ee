/*
 * Stores parameters in a LinkedHashMap keyed by getName. Lookups by BaseParameter go through its
 * toString, which matches the name SearchParameter gives a base parameter. The plain getters throw
 * NoSuchParameterException for an absent name. The isXEnabled methods go through isEnabled instead
 * and fall back to a default. They throw only when a value is present but cannot be read as a
 * bool.
 */
package no.zenlara.ds.search;

import java.io.Serializable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Parameters keyed by name, in the order they were first set; setting a name again replaces the
 * value in place.
 */
public class SearchParameters implements ISearchParameters, Serializable {

    private final Map parameters = new LinkedHashMap();

    public Iterator getParameters() {
        // Iterates the live values in the order the names were first set.
        return parameters.values().iterator();
    }

    public ISearchParameter getParameter(String name) throws NoSuchParameterException {
        ISearchParameter parameter = (ISearchParameter)parameters.get(name);
        if (parameter == null) {
            // The message embeds this object's toString, so it lists every parameter that is
            // present.
            throw new NoSuchParameterException(this + " has no parameter " + name);
        }
        return parameter;
    }

    public ISearchParameter getParameter(BaseParameter bp) throws NoSuchParameterException {
        return getParameter(bp.toString());
    }

    public int getParameterCount() {
        return parameters.size();
    }

    public void setParameter(ISearchParameter parameter) {
        // Re-setting an existing name replaces its value but keeps its original position.
        parameters.put(parameter.getName(), parameter);
    }

    public boolean hasParameter(String name) {
        return parameters.containsKey(name);
    }

    public boolean hasParameter(BaseParameter bp) {
        return hasParameter(bp.toString());
    }

    public void addParameters(ISearchParameters other) {
        // Copies the other set's parameters in its order. Names already here are replaced in place
        // and keep their earlier position.
        for (Iterator i = other.getParameters(); i.hasNext();) {
            setParameter((ISearchParameter)i.next());
        }
    }

    public String getSearchType() throws NoSuchParameterException {
        return getParameter(BaseParameter.TYPE).getStringValue();
    }

    public String getFilter() throws NoSuchParameterException {
        return getParameter(BaseParameter.FILTER).getStringValue();
    }

    public String getEncoding() throws NoSuchParameterException {
        return getParameter(BaseParameter.ENCODING).getStringValue();
    }

    public String getLanguage() throws NoSuchParameterException {
        return getParameter(BaseParameter.LANGUAGE).getStringValue();
    }

    public int getDataSet() throws NoSuchParameterException, ParameterTypeException {
        return getParameter(BaseParameter.DATASET).getIntValue();
    }

    public int getRankProfile() throws NoSuchParameterException, ParameterTypeException {
        return getParameter(BaseParameter.RANK_PROFILE).getIntValue();
    }

    public boolean isCollapsingEnabled() throws ParameterTypeException {
        // Collapsing defaults to true when the parameter is absent, while the other flags default
        // to false. For example, an absent value gives true, "no" gives false, and "maybe" throws
        // ParameterTypeException.
        return isEnabled(BaseParameter.COLLAPSING, true);
    }

    public boolean isSpellcheckEnabled() throws ParameterTypeException {
        return isEnabled(BaseParameter.SPELLCHECK, false);
    }

    public boolean isPropernameEnabled() throws ParameterTypeException {
        return isEnabled(BaseParameter.QTF_PROPERNAME, false);
    }

    public boolean isLemmatizeEnabled() throws ParameterTypeException {
        return isEnabled(BaseParameter.LEMMATIZE, false);
    }

    /**
     * No base parameter protects a query, so this is always false.
     */
    public boolean isQueryProtected() {
        return false;
    }

    private boolean isEnabled(BaseParameter bp, boolean unset) throws ParameterTypeException {
        // Reads the map directly rather than calling getParameter, so absence yields the default
        // instead of an exception.
        ISearchParameter parameter = (ISearchParameter)parameters.get(bp.toString());
        return parameter == null ? unset : parameter.getBoolValue();
    }

    public String toString() {
        // Uses the collection's bracketed form, as in SearchParameters[a=1, b=true] for two
        // SearchParameter entries.
        return "SearchParameters" + parameters.values();
    }
}
