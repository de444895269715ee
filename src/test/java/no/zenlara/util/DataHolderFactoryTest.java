/*
 * Checks that DataHolderFactory wraps each of the eight primitive types in a holder that reports
 * the matching primitive class and unwraps to an equal boxed value. It also checks that calls
 * which do not fit are refused with an exception.
 */
package no.zenlara.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import org.junit.Test;

public class DataHolderFactoryTest {

  @Test
  public void wrapsAndUnwrapsEveryPrimitive() throws Exception {
    // Each row pairs a boxed value with the primitive class it must map onto. The values 1L << 40
    // and (short) 300 lie outside the int and byte ranges, so a holder that narrowed them would
    // fail the equality check.
    Object[][] values = {
      {Integer.valueOf(-7), int.class}, {Long.valueOf(1L << 40), long.class},
      {Float.valueOf(1.5f), float.class}, {Double.valueOf(-2.25), double.class},
      {Byte.valueOf((byte) -3), byte.class}, {Short.valueOf((short) 300), short.class},
      {Character.valueOf('ø'), char.class}, {Boolean.TRUE, boolean.class}};
    for (int i = 0; i < values.length; i++) {
      // The cast to raw Class is needed because the table's column is typed Object.
      AbstractPrimitiveHolder holder = DataHolderFactory.primitiveHolder(values[i][0], (Class) values[i][1]);
      assertSame(values[i][1], holder.getType());
      assertEquals(values[i][0], DataHolderFactory.drop(holder));
      // holderIfPrimitive must pick the same primitive class from the boxed value alone, with no
      // class given.
      Object wrapped = DataHolderFactory.holderIfPrimitive(values[i][0]);
      assertSame(values[i][1], ((AbstractPrimitiveHolder) wrapped).getType());
    }
    // A value that is not a primitive wrapper is expected back unchanged.
    assertEquals("text", DataHolderFactory.holderIfPrimitive("text"));
    // A void holder is expected to carry null and to unwrap to null.
    assertNull(DataHolderFactory.drop(DataHolderFactory.primitiveHolder(null, void.class)));
    // assertSame requires the true holder to be the one shared instance that truth() returns, not
    // an equal copy.
    assertSame(DataHolderFactory.truth(), DataHolderFactory.primitiveHolder(Boolean.TRUE, boolean.class));
  }

  @Test
  public void refusesWhatDoesNotFit() {
    try {
      DataHolderFactory.intValue(DataHolderFactory.truth());
      fail("a boolean holder is not numeric");
    } catch (DataHolderException expected) {
    }
    try {
      DataHolderFactory.booleanValue(DataHolderFactory.holder("text"));
      fail("a UniversalDataHolder is not primitive");
    } catch (DataHolderException expected) {
    }
    try {
      // An Integer is not widened to long. The message is checked exactly, in the form "<value>
      // could not map onto <type>".
      DataHolderFactory.primitiveHolder(Integer.valueOf(1), long.class);
      fail("an Integer is not a long");
    } catch (RuntimeException expected) {
      assertEquals("1 could not map onto long", expected.getMessage());
    }
    try {
      DataHolderFactory.primitiveHolder("1", String.class);
      fail("String is not primitive");
    } catch (RuntimeException expected) {
    }
  }
}
