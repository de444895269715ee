package no.zenlara.ftree;

/**
 * Processes the trees and leaves met during a traversal of an FTree
 * with a given name.
 */

public interface IFTreeTraverseProcessor {

    /**
     * Name of the tree this processor deals with.
     */
    public String getFTreeName();

    /**
     * Tree hook before its contents; postProcess is the hook after them.
     */
    public void preProcess (IFTree tree) throws FTreeTraverseException;

    public void process (IFNodeLeaf leaf) throws FTreeTraverseException;

    public void postProcess (IFTree tree) throws FTreeTraverseException;

}
