package no.zenlara.ftree;

/**
 *
 * Abstract base class for transfer factories, giving access to the
 * shared factory instance.
 *
 */

public abstract class FTreeTransferFactory implements IFTreeTransferFactory {

    /**
     * The one shared factory, created when this class is first initialised.
     */
    private static final IFTreeTransferFactory singleton = new FTreeTransferFactoryImpl();

    /**
     * Returns the same instance on every call.
     */
    public static IFTreeTransferFactory getSingleton() {

        return singleton;

    }

    private static int instances;

    public FTreeTransferFactory() {

        if (instances++ > 0)
            throw new RuntimeException("Two or more instances of " + this + " created");

    }

}
