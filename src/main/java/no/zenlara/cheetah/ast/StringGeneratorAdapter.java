/*
 * No-op IStringGenerator that returns an empty string for every node kind. Subclasses override
 * only the overloads they need, and the rest fall back to empty output instead of failing.
 */
package no.zenlara.cheetah.ast;

public class StringGeneratorAdapter implements IStringGenerator {

    public String gen(INode node) {
        return new String();
    }

    public String gen(IType type) {
        return new String();
    }

    public String gen(ITypeUsage typeUsage) {
        return new String();
    }

    public String gen(IAtomic atomic) {
        return new String();
    }

    public String gen(IEnum e) {
        return new String();
    }

    public String gen(IAttribute attribute) {
        return new String();
    }

    public String gen(IEntity entity) {
        return new String();
    }

    public String gen(ICollection collection) {
        return new String();
    }
}
