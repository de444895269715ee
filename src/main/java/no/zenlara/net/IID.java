package no.zenlara.net;

import java.io.DataOutput;
import java.io.IOException;

/**
 * An <code>ID</code> identifies a message (packet, daemon object) uniquely.
 */
public interface IID {
    
    /**
     * Serialize the id to the given stream.
     *
     * @param out The serialization point
     * @throws IOException if the id could not be marshalled
     */
    void writeTo( DataOutput out ) throws IOException;
}
