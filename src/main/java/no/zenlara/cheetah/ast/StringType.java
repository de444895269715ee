/*
 * Built-in atomic type "string"; Entity.usesString matches on this getType value.
 */
package no.zenlara.cheetah.ast;

class StringType extends Atomic {

    static final long serialVerionUID = 1L;

    StringType() {
        super("string");
    }

    public String getType() {
        return "string";
    }
}
