package no.zenlara.cheetah.emitters;

/**
 * Name helpers shared by the emitters.
 */
class Util {

    /**
     * Upper-cases the first character and leaves the rest as it is.
     */
    public String firstUpper(String name) {
        if (name == null || name.length() == 0) {
            return name;
        }
        return Character.toUpperCase(name.charAt(0)) + name.substring(1);
    }
}
