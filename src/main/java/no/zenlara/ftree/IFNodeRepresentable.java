package no.zenlara.ftree;

/**
 * Objects implementing this interface can be represented as an IFNode.
 */

public interface IFNodeRepresentable {

    /**
     * Get the FTree node representation of this object.
     *
     * @return an FTree node representation of this object
     */

    public IFNode asFNode();

}
