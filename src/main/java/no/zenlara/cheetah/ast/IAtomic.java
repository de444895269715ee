/*
 * Built-in scalar type; getType gives its keyword, such as "int".
 */
package no.zenlara.cheetah.ast;

public interface IAtomic extends IType {
    
    String getType();
}
