package no.zenlara.ds.search;

import java.io.Serializable;

/**
 * An immutable search parameter: a name, or a base parameter, with a typed value that is kept as
 * the text sent in a request. The value is not checked against the type; the int and boolean
 * getters parse it when asked.
 */
public class SearchParameter implements ISearchParameter, Serializable {

    private final String name;
    private final BaseParameter base;
    private final SearchParType type;
    private final String value;

    private SearchParameter(String name, BaseParameter base, SearchParType type, String value) {
        this.name = name;
        this.base = base;
        this.type = type;
        this.value = value;
    }

    public SearchParameter(String name, String value) {
        this(name, null, SearchParType.STRING, value);
    }

    public SearchParameter(String name, int value) {
        this(name, null, SearchParType.INT, String.valueOf(value));
    }

    public SearchParameter(String name, boolean value) {
        this(name, null, SearchParType.BOOL, String.valueOf(value));
    }

    /**
     * Keeps the text as given, also for a base parameter of another type such as the filter term
     * of navigation.
     */
    public SearchParameter(BaseParameter base, String value) {
        this(base.toString(), base, base.getType(), value);
    }

    public SearchParameter(BaseParameter base, int value) {
        this(base.toString(), base, base.getType(), String.valueOf(value));
    }

    public SearchParameter(BaseParameter base, boolean value) {
        this(base.toString(), base, base.getType(), String.valueOf(value));
    }

    /**
     * The request name, which for a base parameter is its name.
     */
    public String getName() {
        return name;
    }

    public BaseParameter getBaseParameter() {
        return base;
    }

    /**
     * The part of the name before ':', as in rpf_navigation:enabled.
     */
    public String getNamespace() {
        int colon = name.indexOf(':');
        return colon == -1 ? null : name.substring(0, colon);
    }

    public SearchParType getType() {
        return type;
    }

    /**
     * The value as it is sent, whatever the type.
     */
    public String getStringValue() {
        return value;
    }

    public int getIntValue() throws ParameterTypeException {
        try {
            return Integer.parseInt(value.trim());
        } catch (RuntimeException e) {
            throw new ParameterTypeException(this + " is not an int");
        }
    }

    public boolean getBoolValue() throws ParameterTypeException {
        String v = String.valueOf(value).trim().toLowerCase();
        if (v.equals("yes") || v.equals("true") || v.equals("1")) {
            return true;
        }
        if (v.equals("no") || v.equals("false") || v.equals("0")) {
            return false;
        }
        throw new ParameterTypeException(this + " is not a bool");
    }

    public String toString() {
        return name + "=" + value;
    }
}
