/*
 * Built-in atomic type whose name and type keyword are both "float".
 */
package no.zenlara.cheetah.ast;

class FloatType extends Atomic {

    static final long serialVerionUID = 1L;

    FloatType() {
        super("float");
    }

    public String getType() {
        return "float";
    }
}
