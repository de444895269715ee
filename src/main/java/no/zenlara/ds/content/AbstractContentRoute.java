/*
 * Base route keyed only by a non-null string identifier. Its toString, equals and hashCode all
 * derive from that identifier.
 */
package no.zenlara.ds.content;

public abstract class AbstractContentRoute implements IContentRoute {

    private final String identifier;

    public String getIdentifier() {
        return identifier;
    }

    protected AbstractContentRoute(String identifier) {
        if (identifier == null) {
            throw new IllegalArgumentException(this + " got null identifier");
        }
        this.identifier = identifier;
    }

    public String toString() {
        return getClass().getName() +
               '[' + getIdentifier() +
               ']';
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object instanceof IContentRoute) {
            // Any IContentRoute with an equal identifier counts as equal, whatever its class. The
            // factory's supportsRoute and isDefaultRoute checks rely on this.
            return getIdentifier().equals(
                       ((IContentRoute)object).getIdentifier());
        } else {
            return false;
        }
    }

    public int hashCode() {
        // For example, an identifier hash of 2 gives 19 + 62 = 81.
        int result = 19;
        // hash = 19 + 31 * identifier hash; the class is left out, as equals ignores it.
        result += 31 * getIdentifier().hashCode();
        return result;
    }

}
