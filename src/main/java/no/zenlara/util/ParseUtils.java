package no.zenlara.util;

import java.util.ArrayList;

/**
   Some static utilty methods for simple string parsing. These
   methods differ from those in java.lang.String in as much as they
   support string quoting.

   Eg. 

   <p>Java.lang.String.split(" ") of

   <pre>
    one "two three" "four five" six seven
    <pre>

   would return 

   <pre>
    {'one', '"two', 'three"', '"four', 'five"', 'six', 'seven'}
    <pre>

   and ParseUtils.split(source, " ", "\"") would return

   <pre>
    {'one', 'two three', 'four five', 'six', 'seven'}
    <pre>
*/
public final class ParseUtils {

    private ParseUtils() {
    }

    /**
     * Zero-length and never filled, so one shared instance is returned for every null or blank
     * source.
     */
    private static String[] EMPTY_ARRAY = new String[0];

    /**
       Strip the string <code>source</code> of any <code>padding</code>
       at the front of string.

       @param source The <code>String</code> to strip.
       @param padding The <code>String</code> to remove at front of source.
    */
    public static String stripFront(String source, String padding) {

        // Only whitespace before the first padding is trimmed. Whitespace between repeated
        // paddings stops the loop: stripFront("  --x", "-") gives "x", but stripFront("- -x", "-")
        // gives " -x".
        String rest = source.trim();
        int padsize = padding.length();

        while (rest.startsWith(padding)) {
            rest = rest.substring(padsize);
        }

        return rest;
    }

    /**
     * Sentinel for unlimited splits. The check in the main split shows how other values of max
     * behave.
     */
    private static int NO_MAX = -1;

    /**
       Split the <code>String</code> source on occurances of space
       characters (<code>" "</code>).
    */
    public static String[] split(final String source) {
        return split(source, NO_MAX, " ");
    }

    /**
       Split the <code>String</code> source on occurances of 
       <code>separator</code>.

       @param source The <code>String</code> to split.
       @param separator The <code>String</code> to split on.
    */
    public static String[] split(final String source, 
                                 final String separator) { 
        return split(source, NO_MAX, separator);
    }

    /**
       Split the <code>String</code> source on occurances of space
       characters ("<code> "</code>) but at most <code>max</code> times.
       If <code>max</code> is less than zero then split as many times 
       as possible.
    */
    public static String[] split(final String source, int max) {
        return split(source, max, " ");
    }

    /**
       Split the <code>String</code> source on occurances of 
       <code>separator</code> but at most <code>max</code> times.
       If <code>max</code> is less than zero then split as many times 
       as possible.

       @param source The <code>String</code> to split.
       @param separator The <code>String</code> to split on.
    */
    public static String[] split(final String source, 
                                 final int max,
                                 final String separator) {
        return split(source, max, separator, null);
    }

    /**
       Split the <code>String</code> source on occurances of
       <code>separator</code> unless they occur between
       <code>antisep</code>.

       @param source The <code>String</code> to split.
       @param separator The <code>String</code> to split on.
       @param antisep The separate from which to ignore occurances of
              <code>separator</code>.
    */
    public static String[] split(final String source, 
                                final String separator,
                                final String antisep) {
        return split(source, NO_MAX, separator, antisep);
    }


    /**
       Split the <code>String</code> source on occurances of
       <code>separator</code> but at most <code>max</code> times and
       honors <code>antisep</code>. If <code>max</code> is
       less than zero then split as many times as possible.


       @param source The <code>String</code> to split.
       @param max The maximum number times to split the string.
       @param separator The <code>String</code> to split on.
       @param antisep The separate from which to ignore occurances of
              <code>separator</code>.
    */
    public static String[] split(final String source, 
                                final int max,
                                final String separator,
                                final String antisep) {
        
        if (source == null) {
            return EMPTY_ARRAY;
        }

        // Trimming means leading and trailing whitespace never becomes part of a component.
        String rest = source.trim();

        if (rest.length() == 0) {
            return EMPTY_ARRAY;
        }

        ArrayList comps = new ArrayList();
        // Stays true while input remains to split, and is set false once the final component is
        // stored.
        boolean ok = true;

        do {
            int index = -1;

            // Once max - 1 components are stored, the untouched remainder becomes the last one,
            // separators and quotes included: split("a b c d", 2) gives {"a", "b c d"}. Any max
            // below 1, not just NO_MAX, never matches here, so splitting is unlimited.
            if (max != NO_MAX && comps.size() == max - 1) {
                comps.add(rest);
                ok = false;

            } else {

                // check if we are off on quotes
                if (antisep != null && rest.startsWith(antisep)) {

                    // store the quoted slice
                    int antisepLength = antisep.length();
                    // A quote only counts at the start of a component. One inside a word is kept
                    // literally, so a"b c" yields a"b and c".
                    String sub = rest.substring(antisepLength);
                    int subAntiIndex = sub.indexOf(antisep);

                    // With no closing quote, everything after the opening one becomes the last
                    // component and splitting stops.
                    if (subAntiIndex == -1) {
                        ok = false;
                        subAntiIndex = sub.length();
                    } else if (subAntiIndex == sub.length() - antisepLength) {
                        // The closing quote ends the input, so nothing remains to split. An empty
                        // pair at the end yields an empty component.
                        ok = false;
                    } 

                    comps.add(sub.substring(0, subAntiIndex));

                    // Skip past the closing antisep so it does not end up
                    // in the final product
                    if (ok) {
                        // The text right after the closing quote need not be a separator: "a b"c
                        // splits into a b and c.
                        rest = sub.substring(subAntiIndex + antisepLength);
                    }

                } else {
                    // get next index
                    index = rest.indexOf(separator);

                    if (index == -1) {
                        comps.add(rest);
                        
                    } else {
                        /* A bit of an increase in complexity to stop pathes
                           from returning empty comps when there is more than
                           one occurance of separator consecutively */
                        if (index > 0) {
                            // Index 0 means rest starts with a separator, as after a closing quote
                            // or with repeated separators. Nothing is stored, so "a  b" gives
                            // {"a", "b"}.
                            comps.add(rest.substring(0, index));
                        }

                        // The separator is matched with indexOf, not as a regular expression, so
                        // "." or "|" split literally.
                        rest = rest.substring(index + separator.length());
                    }
                    // The loop continues only while a separator was found.
                    ok = index >= 0;
                }
            }

        } while (ok);

        return (String[]) comps.toArray(new String[comps.size()]);
    }

    /**
       Fold the strings from index <code>0</code> into a single string
       with spaces between each element.
    */
    public static String fold(String[] strings) {
        return fold(strings, 0);
    }

    /**
       Fold the strings from index <code>start</code> into a single string
       with spaces between each element.
    */
    public static String fold(String[] strings, int start) {
        return fold(strings, " ", start);
    }

    /**
       Fold the strings starting from index <code>start</code> into a 
       single string using <code>sep</code> between each element.

       @param strings The array of Strings to fold.
       @param sep The seperator to place between each fold
       @param index Where does the folding start.
    */
    public static String fold(String[] strings, String sep, int index) {

        // A start at the last element returns that element alone.
        if (index == strings.length - 1) {
            return strings[index];
        }

        StringBuffer buffer = new StringBuffer();

        // Sep goes only between elements: fold({"a", "b"}) gives "a b". An index at
        // or past the end gives "".
        for (int i = index; i < strings.length; i++) {
            if (i > index) {
                buffer.append(sep);
            }
            buffer.append(strings[i]);
        }

        return buffer.toString();
    }

    /** 
        Parse and return the strings as ints.
    */
    public static int[] parseInts(String[] ints) {

        int[] parsed = new int[ints.length];

        for (int i = 0; i < ints.length; i++) {
            // Integer.parseInt does not trim, so " 3" throws NumberFormatException, as does any
            // non-numeric entry.
            parsed[i] = Integer.parseInt(ints[i]);
        }

        return parsed;
    }

    /**
       Return the type segment of the nid.
    */
    public static String type(String nid) {
        // Takes the first character only. An empty nid throws StringIndexOutOfBoundsException.
        return nid.substring(0,1);
    }

    /**
       Return the position segment of a nid as a number array. EG if the
       nid passed is <code>R:3.4.5</code> then the returned array would
       be <code>[3,4,5]<code>.
    */
    public static int[] pos(String nid) {
        return pos(nid,".");
    }

    /**
       Return the position segment of a nid as a number array. EG if the
       nid passed is <code>R:3|4|5</code> and split is <code>|</code>
       then the returned array would
       be <code>[3,4,5]<code>.
    */
    public static int[] pos(String nid,String split) {
        // Skips the type character and the one after it, the ":" in R:3.4.5. This split treats the
        // separator literally and ignores empty positions, so "R:3..4" gives [3, 4].
        String[] posses = ParseUtils.split(nid.substring(2),split);
        int[] pos = new int[posses.length]; int i;
        
        for (i = 0; i < posses.length; i++) {
            pos[i] = Integer.parseInt(posses[i]);
        }

        return pos;        
    }
}
