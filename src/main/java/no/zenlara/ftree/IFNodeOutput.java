package no.zenlara.ftree;

import java.io.DataOutput;
import java.io.IOException;

/**
 *
 * A data output which is also able to write FTree strings and whole
 * FTree trees.
 *
 */

public interface IFNodeOutput extends DataOutput {

    /* This value for the length field indicates that no string will
       follow on the data output. It should agree with the value of
       NULL_STRING_LENGTH in IFNodeInput */

    /**
     * String length value indicating absence of next string
     */

    public static final int NULL_STRING_LENGTH = -1;

    /**
     * Whether this output writes the C++ compatible form, as chosen when it was created through
     * the transfer factory.
     */
    public boolean isCPPCompatible();

    /**
     * Writes a string of character data to the data output. This is
     * the basic method used for writing FTree strings.
     *
     * @param  string  the String to write
     *
     * @throws IOException if an I/O error occurs
     */

    public void writeSimpleUTFString(String string)               throws IOException;

    /**
     * Write a number of bytes to the output stream.
     *
     * @see DataOutput#write(byte[],int,int)
     */

    public void write       (byte[] array, int offset, int length) throws IOException;

    /**
     * Writes a whole tree, the counterpart of IFNodeInput.readFTree.
     */
    public void writeFTree(IFTree tree)                          throws IOException;

}
