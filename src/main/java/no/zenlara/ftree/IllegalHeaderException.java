package no.zenlara.ftree;

/**
 *
 * The IllegalHeaderException class is a subclass of java.lang.Exception
 * signifying that an illegal header was met while reading an FTree.
 *
 */

public class IllegalHeaderException extends Exception {

    /**
     * Constructs an IllegalHeaderException for the given input.
     *
     * @param   input the input the tree was read from
     */

    public IllegalHeaderException(IFNodeInput input) {

        // The input's string form goes into the message, naming where the bad header was met.
        super("Illegal header exception in ftree from input " + input);

    }

}
