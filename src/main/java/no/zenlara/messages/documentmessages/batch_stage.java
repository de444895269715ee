/*
 * Builds a fixed set of named stage constants as the class loads, giving each the next integer
 * code and storing it in a static list, so get can turn a code back into its constant.
 */
package no.zenlara.messages.documentmessages;

import java.util.ArrayList;

public class batch_stage {
  private final String name;
  private final int code;

  /**
   * Starts at -1 so the first createType call yields code 0; the five constants below get codes 0
   * through 4, and get throws IndexOutOfBoundsException for any other code.
   */
  private static int num = -1;
  private static int size = 5;
  private static ArrayList elements = new ArrayList(size);

  public static batch_stage createType(String name) {
    num++;
    batch_stage tmp = new batch_stage(name, num);
    elements.add(tmp);
    return tmp;
  }

  public static batch_stage get(int num) {
    return (batch_stage)elements.get(num);
  }

  public static int getSize() {
    return size;
  }

  public batch_stage(String name, int num) {
    this.name = name;
    code = num;
  }

  public int getCode() {
    return code;
  }

  public String getName() {
    return name;
  }

  /**
   * Prints the class, then the name and code, for example class
   * no.zenlara.messages.documentmessages.batch_stage[NOT_ACTIVE:0].
   */
  public String toString() {
    return (new StringBuffer(getClass() + "[" + getName() + ":" + getCode() +   "]")).toString();
  }

  /**
   * These run after num, size and elements are initialised because static fields initialise in
   * textual order; placed above them, createType would find elements still null.
   */
  public static final batch_stage NOT_ACTIVE = createType("NOT_ACTIVE");
  public static final batch_stage RECEIVED_BY_PROCESSING_ENGINE = createType("RECEIVED_BY_PROCESSING_ENGINE");
  public static final batch_stage COMPLETED_BY_PROCESSING_ENGINE = createType("COMPLETED_BY_PROCESSING_ENGINE");
  public static final batch_stage RECEIVED_BY_INDEXING_ENGINE = createType("RECEIVED_BY_INDEXING_ENGINE");
  public static final batch_stage PERSISTED_BY_INDEXING_ENGINE = createType("PERSISTED_BY_INDEXING_ENGINE");


}
