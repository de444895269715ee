package no.zenlara.util;

public final class XMLUtil {
    public static String entitySubstitute(String string) {
        // '&' must be replaced first. Otherwise the '&' in entities added by later steps would be
        // escaped again, e.g. "<" would become "&amp;lt;".
        string = substChar(string,'&',"&amp;");
        string = substChar(string,'>',"&gt;");
        string = substChar(string,'<',"&lt;");
        string = substChar(string,'"',"&quot;");
        return string;
    }
    /**
     * Replaces every occurrence of c. A string without c is copied unchanged. Example: ("a>b",
     * '>', "&gt;") gives "a&gt;b".
     */
    private static String substChar(String string,char c,String subst) {
        int fromIndex = 0;
        boolean done = false;
        StringBuffer newString = new StringBuffer();
        while(!done) {
            int currentIndex = string.indexOf(c,fromIndex);
            if (currentIndex == -1) {
                newString.append(string.substring(fromIndex,string.length()));
                done = true;
            } else {
                newString.append(string.substring(fromIndex,currentIndex));
                newString.append(subst);
                fromIndex = currentIndex+1;
            }
        }
        return newString.toString();
    }
}
