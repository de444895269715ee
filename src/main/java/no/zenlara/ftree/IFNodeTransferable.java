package no.zenlara.ftree;

import java.io.IOException;

/**
 * The representation package external transfer of node data.
 */
public interface IFNodeTransferable {

    /**
     * The representation package external read.
     *
     * @param input the source data stream
     *
     * @throws IOException if an I/O error occurs
     */

    public void readExternal(IFNodeInput input) throws IOException;

    /**
     * The representation package external write.
     *
     * @param output the destination data stream
     *
     * @throws IOException if an I/O error occurs
     */

    public void writeExternal(IFNodeOutput output) throws IOException;

}
