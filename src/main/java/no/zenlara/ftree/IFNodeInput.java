package no.zenlara.ftree;

import java.io.DataInput;
import java.io.IOException;

/**
 *
 * A data input which is also able to read FTree strings and whole
 * FTree trees.
 *
 */

public interface IFNodeInput extends DataInput {

    /**
     * String length value indicating absence of next string
     */

    public static final int NULL_STRING_LENGTH = -1;

    /**
     * Reads a string of character data from the data input. This is
     * the basic method used for reading string types.
     *
     * @return the String read
     */

    public String readSimpleUTFString() throws IOException;

    /**
     * Whether this input reads the C++ compatible form, as chosen when it was created through the
     * transfer factory.
     */
    public boolean isCPPCompatible();

    /**
     * Read a number of bytes from the input stream.
     *
     * @see DataInput#readFully(byte[],int,int)
     */

    public void    readFully(byte[] array, int offset, int length) throws IOException;

    /**
     * Reads a whole tree; a bad header is reported as IllegalHeaderException, not as IOException.
     */
    public IFTree readFTree() throws IllegalHeaderException, IOException;

    /**
     * Variant taking a flag; header failures are reported as in readFTree().
     */
    public IFTree readFTree(boolean what) throws IllegalHeaderException, IOException;

}
