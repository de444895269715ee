package no.zenlara.ds.search;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Models types of inclusions and exclusions for navigation.
 * When generating a filterterm affects how the value is treated. <p>
 *
 * The values of ranges are specified with square brackets '[' and ']'
 * immediately before and after the value with a semicolon between the lower
 * and upper limit.
<code>[0365;0367]</code><p>
 *
 * @see Navigation
 * @see #filterTerm(no.zenlara.ds.search.IModifier)
 */
public abstract class ModifyMode implements Serializable
{

/**
 * The class knows all modes by name.
 * Filled by the constructor, so it must be created before the modes.
 */
private static final Map MODES = new HashMap ();

private static final String SEP = ":";
/**
 * Separates the lower and upper limit inside a range value, as in [0365;0367].
 */
private static final String INTSEP = ";";

public static final ModifyMode INCLUDE
  = new ModifyMode ("INCLUDE") {
    public FilterTerm filterTerm (String navName, String val)
    {
        return valueTerm(true, navName, val);
    }};

/**
 * BELOW modes pass position 1 and keep the upper limit, so [0365;0367] becomes [;0367]. A value
 * that is not a range falls back to a plain value term.
 */
public static final ModifyMode INCLUDE_BELOW
  = new ModifyMode ("INCLUDE_BELOW", true) {
        public FilterTerm filterTerm (String navName, String val)
        {
            return genericTerm(true, navName,val, 1);
        }};

/**
 * ABOVE modes pass position 0 and keep the lower limit, so [0365;0367] becomes [0365;].
 */
public static final ModifyMode INCLUDE_ABOVE
  = new ModifyMode ("INCLUDE_ABOVE", true) {
        public FilterTerm filterTerm (String navName, String val)
        {
            return genericTerm(true, navName, val, 0);
        }};

public static final ModifyMode EXCLUDE
  = new ModifyMode ("EXCLUDE") {
    public FilterTerm filterTerm (String navName, String val)
    {
        return valueTerm (false, navName, val);
    }};

public static final ModifyMode EXCLUDE_BELOW
  = new ModifyMode ("EXCLUDE_BELOW", true) {
        public FilterTerm filterTerm (String navName, String val)
        {
            return genericTerm(false, navName, val, 1);
        }};

/** Excludes values <em>above</em> the give range.
 * The value <em>must</em> be surrounded by '<tt>[</tt>' and '<tt>]</tt>'.
 * The range is only in effect on range navigators.
 * @see #getMode(java.lang.String)
 */
public static final ModifyMode EXCLUDE_ABOVE
  = new ModifyMode ("EXCLUDE_ABOVE", true) {
        public FilterTerm filterTerm (String navName, String val)
        {
            return genericTerm(false, navName, val, 0);
        };
  };

/** Returns a include- or exclusion  mode name based on the given string. <p>
 *
 * The specific modes mainly affect how range filters are generated.
 * @param navName the mode name; returns <code>null</code> if no mode has this name
 * @see #EXCLUDE
 * @see #INCLUDE_BELOW
 * @see #INCLUDE_ABOVE
 * @see #INCLUDE
 */
public static final ModifyMode getMode (String navName)
{
  // Exact, case-sensitive lookup by name. An unknown or null name gives null.
  return (ModifyMode) MODES.get (navName);
}

/** Returns an opposite modify mode for the given string. <p>
 * For example,  <code>INCLUDE</code> returns <code>EXCLUDE</code>.
 * <p>
 * @param navName the mode name; returns <code>null</code> if no mode has this name
 * @see #getMode(java.lang.String)
 */
public static final ModifyMode getOppositeMode (String navName)
{
  // An unknown name yields null. ABOVE and BELOW swap within the same inclusion, so INCLUDE_ABOVE
  // maps to INCLUDE_BELOW and not to an EXCLUDE mode.
  return (ModifyMode) INCLNEGS.get (getMode (navName));
}

// -------------- creation --------------

private static final String rangeSelect (String val, int pos)
{
  // Assumes the brackets are the first and last characters. Position 0 returns the text before the
  // first semicolon; any other position returns the text after it.
  String in =  val.trim().substring(1, val.trim().length () - 1);
  int sepIdx = in.indexOf (INTSEP);
  return pos == 0
      ? in.substring(0, sepIdx)
      : in.substring(sepIdx+1);
}


private static final boolean isRange (String val)
{
  // A blank value throws StringIndexOutOfBoundsException at charAt(0), and a null value throws
  // NullPointerException.
  String v = val.trim();
  return v.charAt(0) == '['
      && v.charAt(v.length () - 1) == ']'
      && v.indexOf(INTSEP) != -1;
}

private static final FilterTerm valueTerm (boolean plus,
    String navName,
    String value) {
  return new FilterTerm (navName, value, plus);
}

private static final FilterTerm rangeTerm (boolean plus,
    String navName,
    String value, int pos)
{
  // Keeps one limit and leaves the other side empty, so the range is open-ended.
  String rangeSpec = pos == 0 ? rangeSelect (value, pos) + INTSEP
      : INTSEP + rangeSelect (value, pos);
  return new FilterTerm (navName, '[' + rangeSpec + ']', plus);
}

private static final FilterTerm genericTerm (boolean plus, String navName, String value, int pos)
{
  return isRange(value)
      ? rangeTerm(plus, navName, value, pos)
      : valueTerm(plus, navName, value);
}

/**
 * Constants receive ordinals 0 to 5 in declaration order. This array must list them in that same
 * order, or readResolve returns the wrong mode.
 */
private static final ModifyMode[] PRIVATE_VALUES = {INCLUDE, INCLUDE_BELOW, INCLUDE_ABOVE,
                                                    EXCLUDE, EXCLUDE_BELOW, EXCLUDE_ABOVE};

/** All modes in this class as a List.<p>
 * @see #EXCLUDE
 * @see #EXCLUDE_BELOW
 * @see #EXCLUDE_ABOVE
 * @see #INCLUDE
 * @see #INCLUDE_BELOW
 * @see #INCLUDE_ABOVE
 */
 public static final List VALUES
  = Collections.unmodifiableList (Arrays.asList (PRIVATE_VALUES));

// -------------- implementation --------------

/**
 * Holds pairs of modes and their logical negation.
 * @see #getOppositeMode(java.lang.String)
 */
private static final Map INCLNEGS = new HashMap();

static {
  // getOppositeMode depends on this map covering all six modes.
  INCLNEGS.put(INCLUDE, EXCLUDE);
  INCLNEGS.put(INCLUDE_ABOVE, INCLUDE_BELOW);
  INCLNEGS.put(INCLUDE_BELOW, INCLUDE_ABOVE);
  INCLNEGS.put(EXCLUDE, INCLUDE);
  INCLNEGS.put(EXCLUDE_ABOVE, EXCLUDE_BELOW);
  INCLNEGS.put(EXCLUDE_BELOW, EXCLUDE_ABOVE);
}

/** Internally used for enumeration readResolve.*/
private static int nextOrdinal = 0;

/** Index into the mode list, used by readResolve. */
private final int ordinal = nextOrdinal++;

/**
 * @serial */
private final String name;

/**
 * @serial */
private final boolean requiresRange;

/** If <code>true</code>, the modifier needs interval navigation. */
boolean isRequiresRange () { return requiresRange; }

/** Returns the name of the modifier mode. <p>
 * For example, <code>EXCLUDE</code> returns the string "EXCLUDE". <p>
 * @see #getMode(java.lang.String)
 */
public String getName () {return name;}

private ModifyMode (String name, boolean range)
{
  this.name = name;
  this.requiresRange = range;
  MODES.put (name, this);
}

private ModifyMode (String name)
{
  this (name, false);
}

/** Value string with lower and upper.
 * If the navigator adjusted is ranged and not interval,
 * this creates a value with a full span.
 */
String buildValueString (IModifier modifier)
{
  // An IModifier that is not a NavigationPoint throws ClassCastException here.
  NavigationPoint point = (NavigationPoint) modifier;

  // Range modes need a bracketed span. A non-interval point valued 0365 becomes [0365;0365], so
  // INCLUDE_ABOVE then yields [0365;].
  String
      modval = modifier.getValue (),
      value = requiresRange && ! point.isInterval()
      ? "[" + modval + INTSEP + modval + "]"
      : modval;
  return value;
}

/** Generates a filterterm with this modifier.
 * For example, <code>EXCLUDE</code> modifies the given filterterm
 * into a negation of itself.
 * <p>
 * May throw a modifier exception if something is wrong.
 * Otherwise this should not happen.
 * @see FilterTerm
 */
FilterTerm filterTerm (IModifier modifier)
  throws ModifierException
{
  // The term is keyed on the modifier's attribute, not on its name.
  return filterTerm (modifier.getAttribute(),
           buildValueString (modifier)
  );
}

abstract FilterTerm filterTerm (String navName, String val);


// -------------- serialization/hashing --------------


Object readResolve ()
throws ObjectStreamException
{
  // Returns the shared constant, so deserialized modes stay identical to the declared ones and
  // still work as keys in INCLNEGS.
  return PRIVATE_VALUES[ordinal]; // Canonicalize
}


public String toString()
{
  return name;
}


} // End of ModifyMode
