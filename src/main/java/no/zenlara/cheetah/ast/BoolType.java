/*
 * Built-in type named bool whose getType also returns bool.
 */
package no.zenlara.cheetah.ast;

class BoolType extends Atomic {
  static final long serialVerionUID = 1;

  BoolType() {
    super("bool");
  }

  public String getType() {
    return "bool";
  }
}
