/*
 * Base for built-in types; its getType yields null unless overridden.
 */
package no.zenlara.cheetah.ast;

abstract class Atomic extends Type implements IAtomic {
  static final long serialVerionUID = 1;

  Atomic(String name) {
    super(name);
  }

  public String getType() {
    return null;
  }
}
