/*
 * Turns underscore-separated schema names into C# identifiers and maps schema type names to C#
 * types and to read/write method names for generated code. genClassName, genGetMethodName and
 * genSetMethodName each run the key through camelBack and upper-case its first letter, and
 * camelBack depends on the static split. The helper keeps no state between calls.
 */
package no.zenlara.cheetah.emitters;

import java.util.ArrayList;
import java.util.List;

import no.zenlara.cheetah.ast.SymbolTable;

class DotNetHelper {

    private static String[] EMPTY_ARRAY = new String[0];

    /**
     * className is ignored, so every file gets the same single using line.
     */
    String genFileHeader(String className) {

        return "using System; \n";
    }

    /**
     * "user_info" becomes "userInfo" in camelBack and then "UserInfo". An empty or blank key makes
     * split return no pieces, so parts[0] in camelBack throws.
     */
    String genClassName(String key) {
        String name = camelBack(key);
        return name.substring(0, 1).toUpperCase() + name.substring(1);
    }

    String genGetMethodName(String key) {
        String name = camelBack(key);
        return  "Get"+ name.substring(0, 1).toUpperCase() + name.substring(1);
    }

    String genSetMethodName(String key) {
        String name = camelBack(key);
        return  "Set"+ name.substring(0, 1).toUpperCase() + name.substring(1);
    }

    /**
     * Known schema primitives map to C# built-ins and enums to their class name. Any other name is
     * taken as a generated interface, e.g. "user_info" -> "IUserInfo".
     */
    String mapTypeName(String s) {
        if ("string".equals(s)) return "string";
        if ("int".equals(s)) return "int";
        if ("float".equals(s)) return "float";
        if ("bool".equals(s)) return "bool";
        if ("longint".equals(s)) return "long";
        if ("bytearray".equals(s)) return "byte[]";
        if (SymbolTable.instance().isEnum(s)) return genClassName(s);

        return "I"+genClassName(s);
    }

    String mapToOutputMethod(String s) {
        // All six primitives share the name Write; any other name becomes "write" plus the raw
        // schema name, without camel-casing.
        if ("bool".equals(s)) return "Write";
        if ("int".equals(s)) return "Write";
        if ("longint".equals(s)) return "Write";
        if ("float".equals(s)) return "Write";
        if ("string".equals(s)) return "Write";
        if ("bytearray".equals(s)) return "Write";
        return "write"+s;
    }

    String mapToInputMethod(String s) {
        // Each primitive gets its own Read name: "longint" maps to ReadInt64 and "float" to
        // ReadSingle.
        if ("bool".equals(s)) return "ReadBoolean";
        if ("int".equals(s)) return "ReadInt32";
        if ("longint".equals(s)) return "ReadInt64";
        if ("float".equals(s)) return "ReadSingle";
        if ("string".equals(s)) return "ReadString";
        if ("bytearray".equals(s)) return "ReadBytes";
        return "read"+s;
    }

    static String[] split(String s) {
        return split(s, -1, " ");
    }

    static String[] split(String s, String delim) {
        return split(s, -1, delim);
    }

    static String[] split(String s, int start) {
        return split(s, start, " ");
    }

    // Splits s at delim, dropping empty pieces between delimiters; unless start is -1,
    // the remainder goes into the last of at most start pieces.
    static String[] split(String s, int start, String delim) {
        String[] rval;

        if (s == null) {
            return EMPTY_ARRAY;
        }
        s = s.trim();
        if (s.length() == 0) {
            return EMPTY_ARRAY;
        }

        List a_lst = new ArrayList();
        int pos = -1;
        boolean go = true;
        do {
            // With a limit, the rest of the string becomes the last piece: split("a b c", 2) adds
            // "a", then finds one piece stored, adds "b c" and stops.
            if ((start != -1) && (a_lst.size() == (start - 1))) {
                a_lst.add(s);
                go = false;
            } else {
                pos = s.indexOf(delim);
                if (pos == -1) {
                    // The rest after the last delimiter is always added, even when it is empty, so
                    // "a_" gives ["a", ""].
                    a_lst.add(s);
                } else {
                    if (pos > 0) {
                        a_lst.add(s.substring(0, pos));
                    }
                    // For "a__b": "a" is added, and the remainder "_b" matches at position 0, adds
                    // nothing and leaves "b" for the final pass.
                    s = s.substring(pos + delim.length());
                }
                go = pos >= 0;
            }
        } while (go);

        rval = (String[]) a_lst.toArray(new String[a_lst.size()]);

        return rval;
    }

    String camelBack(String key) {

        // The first piece keeps its case, so "user_info_id" becomes "userInfoId". A trailing "_"
        // leaves an empty last piece, and substring(0, 1) on it throws.
        String[] parts = split(key, "_");
        String attributeName = parts[0];
        for (int i = 1; i < parts.length; i++) {
            attributeName = attributeName + parts[i].substring(0, 1).toUpperCase();
            attributeName = attributeName + parts[i].substring(1);
        }

        return attributeName;
    }

    String genSingletonPattern(String name) {
        return "   public static readonly "+name+ " Instance" +" = new "+name+"();";
    }

    public String mapMessageEnum(String s) {
        // Only upper-cases, with no camelBack, so "user_info" becomes "USER_INFO".
        return s.toUpperCase();
    }
}
