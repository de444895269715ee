/*
 * Built-in type whose name and getType string are both bytearray.
 */
package no.zenlara.cheetah.ast;

class ByteArrayType extends Atomic {
  static final long serialVerionUID = 1;

  ByteArrayType() {
    super("bytearray");
  }

  public String getType() {
    return "bytearray";
  }
}
