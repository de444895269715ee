package no.zenlara.ftree;

/**
 *
 * A traverser visiting the nodes of an FTree. Trees are visited before
 * (pre) and after (post) their children, leaves are visited in-order.
 *
 */

public interface IFTreeTraverser {

    /**
     * Any of these may end the traversal by throwing FTreeTraverseException.
     */
    public void pre   (IFTree tree) throws FTreeTraverseException;

    public void in    (IFNodeLeaf leaf) throws FTreeTraverseException;

    public void post  (IFTree tree) throws FTreeTraverseException;

}
