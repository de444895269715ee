/*
 * Named type in the model, such as an atomic, enum or entity type.
 */
package no.zenlara.cheetah.ast;

public interface IType extends INode {

    String getName();
}
