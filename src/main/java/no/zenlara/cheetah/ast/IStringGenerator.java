/*
 * Callback target for INode.genString: one gen overload per node kind, chosen by the argument's
 * static type at the call.
 */
package no.zenlara.cheetah.ast;

public interface IStringGenerator {
    
    String gen(INode node);

    String gen(IType type);

    String gen(ITypeUsage typeUsage);

    String gen(IAtomic atomic);

    String gen(IEnum e);

    String gen(IAttribute attribute);

    String gen(IEntity entity);

    String gen(ICollection collection);
}
