/*
 * Base for named types; holds the name given at construction, and getName returns it unchanged.
 */
package no.zenlara.cheetah.ast;

class Type extends Node implements IType {

    static final long serialVerionUID = 1L;

    public String getName() {
        return name;
    }

    public Type(String name) {
        this.name = name;
    }

    //-------------------------------------------------------------------------
    // 'PRIVATE'
    //-------------------------------------------------------------------------
    private String name;
}
