/*
 * Named reference to a type. The name-only constructor leaves type null until setType, which
 * SymbolTable.addType calls for parked usages. The IType constructor binds at once and takes the
 * type's name, so a null type makes it throw NullPointerException.
 */
package no.zenlara.cheetah.ast;

class TypeUsage extends Node implements ITypeUsage {

    static final long serialVerionUID = 1L;

    TypeUsage(String name) {
        setName(name);
    }

    TypeUsage(IType type) {
        setType(type);
        setName(type.getName());
    }

    public IType getType() {
        return type;
    }

    public String getTypeName() {
        return name;
    }

    public void setType(IType type) {
        this.type = type;
    }

    //-------------------------------------------------------------------------
    // 'PRIVATE'
    //-------------------------------------------------------------------------

    private void setName(String name) {
        this.name = name;
    }

    private IType type;

    private String name;
}
