/*
 * Holds one navigator's statistics and its modifiers, each a NavigationPoint keyed by modifier
 * name in a LinkedHashMap. A navigator filled through add is tied to a result with setResult.
 * Because the result field is transient, a deserialized navigator reports itself detached. detach
 * copies the statistics and every modifier through NavigationPoint's copy constructor, and the
 * copy's result stays null. writeToBuffer renders the navigator and its modifiers with growing
 * indentation, and toString uses it.
 */
package no.zenlara.ds.search;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A navigator of a query result: the statistics of one attribute over the hits, and its modifiers
 * (the attribute's values with their hit counts) in the order they were added. A detached copy
 * holds no result; its modifiers keep their document ratio.
 */
class Navigator implements INavigator, Serializable {

    private final String name, fieldName, modifier, displayName, unit;
    private final NavigatorType type;
    private final double score, hitRatio, min, max, mean, entropy;
    private final int hits, hitsUsed, sampleCount;
    /**
     * A repeated key replaces the earlier point but keeps its first position, since re-inserting
     * into a LinkedHashMap does not change its order.
     */
    private final Map modifiers = new LinkedHashMap();
    /**
     * Null means detached, which is also the state after deserialization because the field is
     * transient.
     */
    private transient QueryResult result;

    Navigator(String name, String fieldName, String modifier, String displayName, NavigatorType type,
              String unit, double score, int hits, int hitsUsed, double hitRatio, int sampleCount,
              double min, double max, double mean, double entropy) {
        this.name = name;
        this.fieldName = fieldName;
        this.modifier = modifier;
        this.displayName = displayName;
        this.type = type;
        this.unit = unit;
        this.score = score;
        this.hits = hits;
        this.hitsUsed = hitsUsed;
        this.hitRatio = hitRatio;
        this.sampleCount = sampleCount;
        this.min = min;
        this.max = max;
        this.mean = mean;
        this.entropy = entropy;
    }

    /**
     * A detached copy.
     */
    Navigator(Navigator n) {
        this(n.name, n.fieldName, n.modifier, n.displayName, n.type, n.unit, n.score, n.hits,
             n.hitsUsed, n.hitRatio, n.sampleCount, n.min, n.max, n.mean, n.entropy);
        // Each copied point is keyed by the copy's own getName, not by the original map key.
        for (Iterator i = n.modifiers.values().iterator(); i.hasNext();) {
            NavigationPoint point = new NavigationPoint((NavigationPoint)i.next());
            modifiers.put(point.getName(), point);
        }
    }

    /**
     * Adds a modifier; the type and the modifier attribute must be set first.
     */
    void add(String modifierName, String value, int count) {
        // The point is built with a reference to this navigator.
        modifiers.put(modifierName, new NavigationPoint(this, modifierName, value, count));
    }

    void setResult(QueryResult result) {
        this.result = result;
    }

    QueryResult getResult() {
        return result;
    }

    public String getName() {return name;}
    public String getFieldName() {return fieldName;}

    /**
     * The attribute that filter terms of this navigator's modifiers name.
     */
    public String getModifier() {return modifier;}
    public String getDisplayName() {return displayName;}
    public NavigatorType getType() {return type;}
    public String getUnit() {return unit;}
    public double getScore() {return score;}
    public int getHits() {return hits;}
    public int getHitsUsed() {return hitsUsed;}
    public double getHitRatio() {return hitRatio;}
    public int getSampleCount() {return sampleCount;}
    public double getMin() {return min;}
    public double getMax() {return max;}
    public double getMean() {return mean;}
    public double getEntropy() {return entropy;}

    /**
     * Both iterators run over the live map, so calling add while iterating makes them fail fast
     * with ConcurrentModificationException.
     */
    public Iterator modifierNames() {return modifiers.keySet().iterator();}
    public Iterator modifiers() {return modifiers.values().iterator();}
    public int modifierCount() {return modifiers.size();}
    public IModifier getModifier(String modifierName) {return (IModifier)modifiers.get(modifierName);}

    public INavigator detach() {
        // An already detached navigator is returned as is, so detaching twice makes no second
        // copy.
        return isDetached() ? this : new Navigator(this);
    }

    public boolean isDetached() {
        return result == null;
    }

    /**
     * Orders by name.
     */
    public int compareTo(Object o) {
        // Uses case-sensitive String.compareTo, and throws ClassCastException if o is not an
        // INavigator.
        return name.compareTo(((INavigator)o).getName());
    }

    /**
     * Returns the number of characters appended, measured as the buffer length after minus before.
     * Each modifier goes on its own line, indented by indent plus increment, and the closing
     * bracket follows the last one.
     */
    int writeToBuffer(int indent, int increment, StringBuffer b) {
        int size = b.length();
        char[] chars = new char[indent];
        Arrays.fill(chars, ' ');
        String ind = new String(chars);
        b.append(ind + name + "[" + displayName + " field:" + fieldName + " modifier:" + modifier
                 + " type:" + type + " hits:" + hits);
        for (Iterator i = modifiers.values().iterator(); i.hasNext();) {
            b.append("\n");
            ((NavigationPoint)i.next()).writeToBuffer(indent + increment, increment, b);
        }
        b.append("]");
        return b.length() - size;
    }

    public String toString() {
        StringBuffer b = new StringBuffer();
        writeToBuffer(0, 2, b);
        // Renders at indent 0 with step 2, so modifiers appear two spaces in on the lines after
        // the header.
        return "Navigator[" + b.toString().trim() + "]";
    }
}
