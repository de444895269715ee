/*
 * Reference to a type by name, whose target can be bound later through setType.
 */
package no.zenlara.cheetah.ast;

public interface ITypeUsage extends INode {

    String getTypeName();

    IType getType();

    void setType(IType type);
}
