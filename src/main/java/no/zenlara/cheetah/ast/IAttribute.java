/*
 * Named member of an entity, exposing both its bound type and the type name as declared.
 */
package no.zenlara.cheetah.ast;

public interface IAttribute extends INode {

    IType getType();

    String getName();

    String getTypeName();
}
