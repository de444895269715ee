package no.zenlara.util;

/**
 * 
 * @see no.zenlara.util.IDataHolder
 * @see no.zenlara.util.UniversalDataHolder
 * @see no.zenlara.util.PrimitiveDataHolder
 * @see no.zenlara.util.VoidHolder
 */
public final class DataHolderFactory {

  /**
   * The void and boolean holders are shared. holder(), holder(boolean), truth() and falsity()
   * always return these same instances, whereas the numeric and char holders are new on each call.
   */
  private static final VoidHolder staticVoid = new VoidHolder();
  
  private static final PrimitiveBooleanHolder staticTruth = new PrimitiveBooleanHolder(true);
    
  private static final PrimitiveBooleanHolder staticFalsity = new PrimitiveBooleanHolder(false);
  
  public static final VoidHolder holder() {
    return staticVoid;
  }
  
  public static final PrimitiveBooleanHolder holder(boolean x) {
    return x ? staticTruth : staticFalsity;
  }
  
  public static final PrimitiveBooleanHolder truth() {
    return staticTruth;
  }
  
  public static final PrimitiveBooleanHolder falsity() {
    return staticFalsity;
  }
  
  /**
   * Insures that anything wrapped disappears
   */
  public static final Object drop(Object object) {
    // Unwraps repeatedly, so nested wrappers yield the innermost object. object(Object) removes
    // only one level.
    while (object instanceof IExplicitlyTypedWrapper) {
      object = ((IExplicitlyTypedWrapper) object).getObject();
    }
    
    return object;
  }
  
  /**
   * Factory method that resolves a <code>char</code> onto a
   * <code>PrimitiveCharacterHolder</code>
   * 
   * @param x
   *            character to wrap as object
   */
  public static final PrimitiveCharacterHolder holder(char x) {
    return new PrimitiveCharacterHolder(x);
  }
  
  /**
   * Factory method that resolves a <code>int</code> onto a
   * <code>PrimitiveIntegerHolder</code>
   * 
   * @param x
   *            value to wrap as object
   */
  public static final PrimitiveIntegerHolder holder(int x) {
    return new PrimitiveIntegerHolder(x);
  }

  /**
   * Factory method that resolves a <code>long</code> onto a
   * <code>PrimitiveLongHolder</code>
   * 
   * @param x
   *            value to wrap as object
   */
  public static final PrimitiveLongHolder holder(long x) {
    return new PrimitiveLongHolder(x);
  }

  /**
   * Factory method that resolves a <code>byte</code> onto a
   * <code>PrimitiveByteHolder</code>
   * 
   * @param x
   *            value to wrap as object
   */
  public static final PrimitiveByteHolder holder(byte x) {
    return new PrimitiveByteHolder(x);
  }

  /**
   * Factory method that resolves a <code>short</code> onto a
   * <code>PrimitiveShortHolder</code>
   * 
   * @param x
   *            value to wrap as object
   */
  public static final PrimitiveNumberHolder holder(short x) {
    return new PrimitiveShortHolder(x);
  }

  /**
   * Factory method that resolves a <code>float</code> onto a
   * <code>PrimitiveFloatHolder</code>.
   * 
   * @param x
   *            value to wrap as object
   */
  public static final PrimitiveFloatHolder holder(float x) {
    return new PrimitiveFloatHolder(x);
  }

  /**
   * Factory method that resolves a <code>double</code> onto a
   * <code>PrimitiveDoubleHolder</code>.
   * 
   * @param x
   *            value to wrap as object
   */
  public static final PrimitiveDoubleHolder holder(double x) {
    return new PrimitiveDoubleHolder(x);
  }

  /**
   * Wraps <code>object</code> as a <code>UniversalDataHolder</code> with
   * its implied type.
   */
  public static final UniversalDataHolder holder(Object object) {
    return new UniversalDataHolder(object);
  }

  /**
   * Wraps <code>object</code> as a <code>UniversalDataHolder</code> with
   * type <code>type</code>.
   */
  public static final UniversalDataHolder holder(Object object, Class type) {
    return new UniversalDataHolder(object, type);
  }
  
  /** 
   * Wraps as a data holder if the type is primitive
   */
  public static final Object holderIfPrimitive(Object object, Class type) {
    // The decision rests on type alone, and object must then be the boxed value matching it.
    return type.isPrimitive() ? DataHolderFactory.primitiveHolder(
        object, type) : object;
  }
  
  /** 
   * Wraps as a data holder if the type is primitive
   */
  public static final Object holderIfPrimitive(Object object) {
    // A null object throws NullPointerException.
    Class type = primitiveTypeOf(object.getClass());
    return type != null ? DataHolderFactory.primitiveHolder(
        object, type) : object;
  }

  /**
   * Returns the primitive type boxed by <code>boxType</code>, or null if it boxes none.
   */
  private static Class primitiveTypeOf(Class boxType) {
    if (boxType == Integer.class) return int.class;
    if (boxType == Long.class) return long.class;
    if (boxType == Float.class) return float.class;
    if (boxType == Double.class) return double.class;
    if (boxType == Byte.class) return byte.class;
    if (boxType == Short.class) return short.class;
    if (boxType == Character.class) return char.class;
    if (boxType == Boolean.class) return boolean.class;
    return null;
  }


  /**
   * Wraps primitive of explicit type onto a <code>PrimitiveDataHolder</code>
   * object.
   * 
   * @param object
   *            object that should be a valid primitive, given its type
   * @param type
   *            type of primitive
   * @throws RuntimeException
   *             if <code>object</code> could not represent a proper primitive
   * @return primitive data holder of Wrapped <code>object</code> as
   *         <code>type</code>.
   */
  public static final AbstractPrimitiveHolder primitiveHolder(Object object,
      Class type) {
    
    // object must be the box for type, for example an Integer for int.class. A mismatch becomes a
    // RuntimeException naming both. For void.class object is ignored. A null object throws
    // NullPointerException, which is not translated.
    if (type.isPrimitive()) {
      try {
        if (type == int.class)
          return DataHolderFactory.holder(((Integer) object).intValue());
        
        else if (type == void.class)
          return DataHolderFactory.holder();
  
        else if (type == long.class)
          return DataHolderFactory.holder(((Long) object).longValue());
  
        else if (type == float.class)
          return DataHolderFactory.holder(((Float) object).floatValue());
  
        else if (type == double.class)
          return DataHolderFactory.holder(((Double) object).doubleValue());
  
        else if (type == byte.class)
          return DataHolderFactory.holder(((Byte) object).byteValue());
  
        else if (type == short.class)
          return DataHolderFactory.holder(((Short) object).shortValue());
  
        else if (type == char.class)
          return DataHolderFactory.holder(((Character) object).charValue());
  
        else if (type == boolean.class)
          return DataHolderFactory.holder(((Boolean) object).booleanValue());
        
      } catch (ClassCastException e) {
        throw new RuntimeException(object + " could not map onto " + type);
      }
    }

    // Reached only for non-primitive types, since every primitive type has a branch above.
    throw new RuntimeException(type + " not primitive");
  }

  /**
   * Only checks that object is a PrimitiveNumberHolder. type is used just for the message, and the
   * conversion is left to the holder's getter.
   */
  private static void checkNumeric(Object object, Class type)
      throws DataHolderException {
    if (!(object instanceof PrimitiveNumberHolder)) {
      throw new DataHolderException(object + " does not wrap " + type);
    }
  }

  /**
   * @throws DataHolderException
   *             if <code>object</code> does not wrap an <code>int</code>
   *             value
   * @see #intValue(PrimitiveNumberHolder)
   */
  public static int intValue(Object object) throws DataHolderException {
    checkNumeric(object, int.class);
    return intValue((PrimitiveNumberHolder) object);
  }

  /**
   * @see PrimitiveNumberHolder#getInt
   */
  public static int intValue(PrimitiveNumberHolder object) {
    return object.getInt();
  }

  /**
   * @throws DataHolderException
   *             if <code>object</code> does not wrap an <code>long</code>
   *             value
   * @see #longValue(PrimitiveNumberHolder)
   */
  public static long longValue(Object object) throws DataHolderException {
    checkNumeric(object, long.class);
    return longValue((PrimitiveNumberHolder) object);
  }

  /**
   * @see PrimitiveNumberHolder#getLong
   */
  public static long longValue(PrimitiveNumberHolder object) {
    return object.getLong();
  }

  /**
   * @throws DataHolderException
   *             if <code>object</code> does not wrap an <code>float</code>
   *             value
   * @see #floatValue(PrimitiveNumberHolder)
   */
  public static float floatValue(Object object) throws DataHolderException {
    checkNumeric(object, float.class);
    return floatValue((PrimitiveNumberHolder) object);
  }

  /**
   * @see PrimitiveNumberHolder#getFloat
   */
  public static float floatValue(PrimitiveNumberHolder object) {
    return object.getFloat();
  }

  /**
   * @throws DataHolderException
   *             if <code>object</code> does not wrap an <code>double</code>
   *             value
   * @see #doubleValue(PrimitiveNumberHolder)
   */
  public static double doubleValue(Object object) throws DataHolderException {
    checkNumeric(object, double.class);
    return doubleValue((PrimitiveNumberHolder) object);
  }

  /**
   * @see PrimitiveNumberHolder#getDouble
   */
  public static double doubleValue(PrimitiveNumberHolder object) {
    return object.getDouble();
  }

  /**
   * @throws DataHolderException
   *             if <code>object</code> does not wrap an <code>short</code>
   *             value
   * @see #shortValue(PrimitiveNumberHolder)
   */
  public static short shortValue(Object object) throws DataHolderException {
    checkNumeric(object, short.class);
    return shortValue((PrimitiveNumberHolder) object);
  }

  /**
   * @see PrimitiveNumberHolder#getShort
   */
  public static short shortValue(PrimitiveNumberHolder object) {
    return object.getShort();
  }

  /**
   * @throws DataHolderException
   *             if <code>object</code> does not wrap an <code>byte</code>
   *             value
   * @see #byteValue(PrimitiveNumberHolder)
   */
  public static byte byteValue(Object object) throws DataHolderException {
    checkNumeric(object, byte.class);
    return byteValue((PrimitiveNumberHolder) object);
  }

  /**
   * @see PrimitiveNumberHolder#getByte
   */
  public static byte byteValue(PrimitiveNumberHolder object) {
    return object.getByte();
  }

  /**
   * Accepts any PrimitiveDataHolder. type is used just for the message.
   */
  private static void checkPrimitive(Object object, Class type)
      throws DataHolderException {
    if (!(object instanceof PrimitiveDataHolder))
      throw new DataHolderException(object + " does not wrap " + type);
  }

  /**
   * @throws DataHolderException
   *             if <code>object</code> does not wrap a <code>boolean</code>
   *             value
   */
  public static boolean booleanValue(Object object) throws DataHolderException {
    checkPrimitive(object, boolean.class);
    return booleanValue((PrimitiveDataHolder) object);
  }

  public static boolean booleanValue(PrimitiveDataHolder object) {
    return object.getBoolean();
  }

  /**
   * @throws DataHolderException
   *             if <code>object</code> does not wrap a <code>char</code>
   *             value
   * @see PrimitiveCharacterHolder#getChar
   */
  public static char charValue(Object object) throws DataHolderException {
    checkPrimitive(object, char.class);
    return charValue((PrimitiveDataHolder) object);
  }

  /**
   * @see PrimitiveCharacterHolder#getChar
   */
  public static char charValue(PrimitiveDataHolder object) {
    return object.getChar();
  }
  
  /**
   * <p>
   * If <code>o</code> wraps something, return wrapped, else return
   * <code>o</code>.
   * </p>
   * <p>
   * In some language semantics, <code>int</code>s and
   * <code>Integer(int)</code>s are the same, and in others they are not.
   * This function effectively equates <code>int</code>s with
   * <code>Integer(int)</code>s.
   * </p>
   * <p>
   * This function solves the following problem in java: A function
   * <code>intVal(Object o) { return ((Integer) o).intValue(); }</code> will
   * throw an <code>ClassCastException</code> when applied to ints.
   * <code>intVal</code> should be applied to <code>object(o)</code> instead.
   * </p>
   */
  public static Object object(Object object) {
    // Removes a single level of wrapping. drop removes all levels.
    return object instanceof IExplicitlyTypedWrapper ? ((IExplicitlyTypedWrapper) object)
        .getObject()
        : object;
  }

}
