/*
 * Creates and hands out the single IFTreeXMLFactory; a second construction throws.
 */
package no.zenlara.ftree.xml;

public abstract class FTreeXMLFactory implements IFTreeXMLFactory {

  private static int instanceCount = 0;

  protected FTreeXMLFactory(){
    if(instanceCount++ > 0)
      throw new RuntimeException("Tried to instantiate two FTreeXMLFactories!");
  }

  /**
   * Declared after instanceCount, so the counter is already zero when this first instance raises
   * it to one.
   */
  private static final IFTreeXMLFactory singleton = new FTreeXMLFactoryImpl();

  /**
   * Returns a pointer to the singleton for FTreeXMLFactory
   */
  public static IFTreeXMLFactory getSingleton(){
    return singleton;
  }

}
