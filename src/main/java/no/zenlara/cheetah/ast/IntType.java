/*
 * Built-in atomic type whose name and type keyword are both "int".
 */
package no.zenlara.cheetah.ast;

class IntType extends Atomic {

    IntType() {
        super("int");
    }

    public String getType() {
        return "int";
    }
}
