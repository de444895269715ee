/*
 * Built-in atomic type whose name and type keyword are both "longint".
 */
package no.zenlara.cheetah.ast;

class LongIntType extends Atomic {

    LongIntType() {
        super("longint");
    }

    public String getType() {
        return "longint";
    }
}
