/*
 * Two-member enumeration in which each instance registers itself in a static table at its int
 * value.
 */
package no.zenlara.idl.orb.indexing;

public class batch_status
  implements org.omg.CORBA.portable.IDLEntity
{
  private int __value;
  private static int __size = 2;
  /**
   * Declared before OK and FAILED, so the array already exists when their constructors write to
   * it.
   */
  private static batch_status[] __array = new batch_status [__size];

  public static final int _OK = 0;
  public static final batch_status OK = new batch_status(_OK);
  public static final int _FAILED = 1;
  public static final batch_status FAILED = new batch_status(_FAILED);

  public int value (){
    return __value;
  }

  /**
   * Accepts only 0 (OK) and 1 (FAILED); -1 or 2 throws BAD_PARAM.
   */
  public static batch_status from_int (int value){
    if (value >= 0 && value < __size)
      return __array[value];
    else
      throw new org.omg.CORBA.BAD_PARAM ();
  }

  protected batch_status (int value){
    __value = value;
    __array[__value] = this;
  }
}
