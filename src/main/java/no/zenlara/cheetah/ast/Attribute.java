/*
 * Named, typed member of a declaration that holds a type usage and a name. It dispatches itself to
 * an emitter's visit or a generator's gen, and prints as keyword, type name and name.
 */
package no.zenlara.cheetah.ast;

import no.zenlara.cheetah.emitters.IEmitter;

class Attribute extends Node implements IAttribute {
  static final long serialVerionUID = 1;

  private String name;
  private ITypeUsage type;

  private void setName(String name) {
    this.name = name;
  }

  private void setTypeUsage(ITypeUsage type) {
    this.type = type;
  }

  Attribute(ITypeUsage type, String name) {
    setTypeUsage(type);
    setName(name);
  }

  public String getName() {
    return name;
  }

  public String getTypeName() {
    return getType().getName();
  }

  public IType getType() {
    return type.getType();
  }

  public void emitt(IEmitter e) {
    e.visit(this);
  }

  public String genString(IStringGenerator g) {
    return g.gen(this);
  }

  /**
   * Subclasses override this to change the leading word of toString.
   */
  protected String keyWord() {
    return "attribute";
  }

  public String toString() {
    return keyWord() + " " + getTypeName() + " " + getName();
  }

}
