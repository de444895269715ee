/*
 * Holds one shared factory, created when this class initializes. The instance counter makes a
 * second construction of any subclass throw.
 */
package no.zenlara.ftree;

public abstract class FTreeFactory implements IFTreeFactory {
  private static final IFTreeFactory singleton = new FTreeFactoryImpl();;
  public static IFTreeFactory getSingleton() { return singleton; }

  private static int instances;

  protected FTreeFactory() {
    if(instances++ > 0)
      throw new RuntimeException("Two or more instances of " + this
                                 + " created");
  }
}
