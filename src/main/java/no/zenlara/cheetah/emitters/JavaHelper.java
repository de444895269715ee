/*
 * Holds the name and type mapping used by the Java emitters. Model type names map to Java types
 * and to DataOutputStream and DataInputStream method names. Underscore-separated names become
 * camel-case class, getter and setter names, with genClassName, genGetMethodName and
 * genSetMethodName all built on camelBack, which in turn relies on split. It also produces the
 * source text of a lazily created singleton and turns slash paths into dotted package names. The
 * only state is one shared empty array.
 */
package no.zenlara.cheetah.emitters;

import java.util.ArrayList;

class JavaHelper
{

    /**
     * Shared by every empty result, so split never returns null for null or blank input.
     */
    private static String EMPTY_ARRAY[] = {};


    /**
     * The six built-in model type names listed map to a Java primitive, String or byte[]. Any
     * other name is treated as a model entity and becomes its interface name, e.g. "chat_line"
     * gives "IChatLine".
     */
    String mapTypeName(final String typeName)
    {
        if (typeName == "string")
        {
            return "String";
        } else if (typeName == "int")
        {
            return "int";
        } else if (typeName == "longint")
        {
            return "long";
        } else if (typeName == "float")
        {
            return "float";
        } else if (typeName == "bool")
        {
            return "boolean";
        } else if (typeName == "bytearray")
        {
            return "byte[]";
        }
        return "I" + genClassName(typeName);
    }


    /**
     * Splits text into words and returns the word array.
     */
    static String[] split(String text)
    {
        return (split(text, -1, " "));
    }

    /**
     * Splits text into words based on separator and returns the word array.
     */
    static String[] split(String text, String separator)
    {
        return (split(text, -1, separator));
    }

    /**
     * Splits text into words and returns the word array.
     */
    static String[] split(String text, int limit)
    {
        return (split(text, limit, " "));
    }

    /**
     * Splits text into words based on separator and returns the word array.
     */
    static String[] split(String text, int limit, String separator)
    {
        if (text == null)
        {
            return (EMPTY_ARRAY);
        }

        // The text is trimmed once up front, so leading and trailing spaces produce no words.
        String workString = text.trim();
        int workLimit = limit;

        if (workString.length() == 0)
        {
            return (EMPTY_ARRAY);
        }

        ArrayList list = new ArrayList();
        String s;
        int index = -1;

        do
        {
            // A limit of -1 means no limit. Otherwise, once limit-1 words are collected, the rest
            // of the string is added whole as the last word and the loop stops. For example,
            // split("a b c", 2) adds "a", then adds "b c" and returns ["a", "b c"].
            if ((workLimit != -1) && (list.size() == (workLimit - 1)))
            {
                list.add(workString);

                index = -1;         // causes iteration to stop
            } else
            {
                index = workString.indexOf(separator);
                if (index >= 0)
                {
                    // A separator at position 0 would give an empty word, and that word is
                    // dropped. Repeated separators therefore collapse, e.g. "a__b" split on "_"
                    // gives ["a", "b"].
                    if (index == 0)
                    {
                        // skip word. the first char is the separator
                    } else
                    {
                        s = workString.substring(0, index);

                        list.add((s));
                    }

                    workString = workString.substring(index + separator.length());
                } else
                // no separator
                {
                    // The remainder after the last separator becomes the final word, and the
                    // negative index ends the loop. A text ending in the separator, such as "a_",
                    // leaves an empty last word: ["a", ""].
                    list.add((workString));
                }
            }
        } while (index >= 0);

        String[] array = new String[list.size()];

        array = (String[]) list.toArray(array);

        return array;
    }

    /**
     * Keeps the first word as is and upper-cases the first letter of each later word, e.g.
     * "chat_line_id" gives "chatLineId". A blank name gives an empty array from split, so words[0]
     * throws ArrayIndexOutOfBoundsException.
     */
    String camelBack(String s)
    {
        String camel = "";
        String[] words = split(s, "_");

        camel += words[0];
        for (int i = 1; i < words.length; i++)
        {
            camel += words[i].substring(0, 1).toUpperCase() + words[i].substring(1);
        }
        return camel;

    }

    /**
     * Upper-cases the first letter of the camel-cased name, e.g. "chat_line" becomes "ChatLine".
     */
    String genClassName(String name)
    {
        name = camelBack(name);
        return name.substring(0, 1).toUpperCase() + name.substring(1);
    }

    /**
     * Works the same way as genClassName but adds a "get" prefix; genSetMethodName below does the
     * same with "set".
     */
    String genGetMethodName(String name)
    {
        name = camelBack(name);
        return "get" + name.substring(0, 1).toUpperCase() + name.substring(1);
    }

    String genSetMethodName(String name)
    {
        name = camelBack(name);
        return "set" + name.substring(0, 1).toUpperCase() + name.substring(1);
    }

    /**
     * Gives the DataOutputStream method name for a built-in type. Any other name becomes "write"
     * followed by the name unchanged, with no camel-casing.
     */
    String mapToOutputMethod(String t)
    {
        if (t == "bool")
        {
            return "writeBoolean";
        } else if (t == "int")
        {
            return "writeInt";
        } else if (t == "float")
        {
            return "writeFloat";
        } else if (t == "longint")
        {
            return "writeLong";
        } else if (t == "string")
        {
            return "writeBytes";
        } else if (t == "bytearray")
        {
            return "write";
        }
        return "write" + t;
    }

    /**
     * This mapping has no entries for string or bytearray, so those fall through to "read" plus
     * the type name, like any other name.
     */
    String mapToInputMethod(String t)
    {
        if (t == "bool")
        {
            return "readBoolean";
        } else if (t == "int")
        {
            return "readInt";
        } else if (t == "float")
        {
            return "readFloat";
        } else if (t == "longint")
        {
            return "readLong";
        }
        return "read" + t;
    }

    /**
     * Returns Java text with its own four-space indentation, declaring a static instance field and
     * a getInstance method that creates the instance on the first call.
     */
    String genSingletonPattern(String className)
    {
        return "    static private " + className + " instance;\n\n" +
                "    static public " + className + " getInstance() { \n" +
                "        if(instance == null) {\n" +
                "            " + className + ".instance = new " + className + "();\n" +
                "        }\n" +
                "        return instance;\n" +
                "    }\n\n";
    }

    /**
     * For example, "no/zenlara/cheetah" becomes "no.zenlara.cheetah".
     */
    String mapToPackage(String p)
    {
        return p.replace('/', '.');
    }
}
