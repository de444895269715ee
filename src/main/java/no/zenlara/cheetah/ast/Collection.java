/*
 * Attribute variant for a repeated member, with the same storage, whose toString starts with the
 * word collection.
 */
package no.zenlara.cheetah.ast;

import no.zenlara.cheetah.emitters.IEmitter;

class Collection extends Attribute implements ICollection {
  static final long serialVerionUID = 1;

  Collection(ITypeUsage type, String name) {
    super(type, name);
  }

  /**
   * Repeated here so that, with this typed as Collection, overload resolution can pick a
   * collection-specific visit.
   */
  public void emitt(IEmitter e) {
    e.visit(this);
  }

  public String genString(IStringGenerator g) {
    return g.gen(this);
  }

  protected String keyWord() {
    return "collection";
  }

  public String toString() {
    return super.toString();
  }

}
