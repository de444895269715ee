package no.zenlara.ds.search;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * The value type of a navigator. Modifiers of a range type can be intervals, [lower;upper].
 */
public final class NavigatorType implements Serializable {

    private static final Map TYPES = new HashMap();

    public static final NavigatorType STRING = new NavigatorType("string", false);

    public static final NavigatorType INTEGER = new NavigatorType("integer", true);

    public static final NavigatorType FLOAT = new NavigatorType("float", true);

    public static final NavigatorType DATETIME = new NavigatorType("datetime", true);

    private final String name;
    private final boolean range;

    private NavigatorType(String name, boolean range) {
        this.name = name;
        this.range = range;
        TYPES.put(name, this);
    }

    /**
     * Returns the type of this name, ignoring case, or null if there is none.
     */
    public static NavigatorType get(String name) {
        return (NavigatorType)TYPES.get(name.toLowerCase());
    }

    public boolean isRange() {
        return range;
    }

    public String toString() {
        return name;
    }

    Object readResolve() throws ObjectStreamException {
        return TYPES.get(name);
    }
}
