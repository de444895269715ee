/*
 * Builds a packet logger by reflection. The name overload loads the class and hands it to the
 * Class overload, which finds a public one-argument constructor, calls it with the file and casts
 * the result. Each reflection failure is rethrown as a RuntimeException naming the class.
 */
package no.zenlara.net;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * Creates a logging implementation.
 */
class PacketLoggerFactory {
  static IPacketLogger create(String className, String file) throws Exception {
    try {
      return create(Class.forName(className), file);
    }
    catch (ClassNotFoundException cnfe) {
      throw new RuntimeException(
        "Class " + className + " not found!");
    }
  }
  
  static IPacketLogger create(Class loggerClass, String file) throws Exception {
    try {
      // The parameter type is taken from the value, so the constructor sought takes a String, and
      // a null file fails with NullPointerException before any lookup.
      Constructor constructor = loggerClass.getConstructor(file.getClass());
      return (IPacketLogger) constructor.newInstance(file);
    }
    catch (NoSuchMethodException nsme) {
      throw new RuntimeException(
        "Class " + loggerClass + " must have <init>(OutputStream)");
    }
    catch (InstantiationException ie) {
      throw new RuntimeException(
        "Class " + loggerClass + " failed to instantiate with <init>(OutputStream)");
    }
    catch (IllegalAccessException iae) {
      throw new RuntimeException(
        "Class " + loggerClass + " did not allow access to <init>(OutputStream)");
    }
    catch (InvocationTargetException ite) {
      throw new RuntimeException(
        "Class " + loggerClass + ":<init>(OutputStream) invocation got: " + ite);
    }
  }
}
