package no.zenlara.ftree;

import java.util.Enumeration;
import java.util.Vector;

import no.zenlara.util.ListHash;

/**
 * An FTree which additionally keeps its nodes hashed by name for
 * fast lookup.
 */

final class HashedFTree extends FTree {

    /**
     * Maps each name to the list of nodes carrying it. It is kept in step with the tree by
     * appendInternal and removeInternal.
     */
    private final ListHash hash = new ListHash();

    /**
     * Create an anonymous, hashed FTree.
     *
     * @see FTree#FTree()
     */

    public HashedFTree() {

        // intentional empty

    }

    /**
     * Create a named, hashed FTree.
     *
     * @param treeName the name of the FTree
     *
     * @see FTree#FTree(String)
     */

    public HashedFTree(String treeName) {

        super(treeName);

    }

    /**
     * Create a hashed copy of the given tree, hashing subtrees as well.
     *
     * @param ftree the tree to copy
     */

    public HashedFTree(IFTree ftree) {

        // Starts unnamed; the name is copied from the source just below.
        super();

        setName(ftree.getName());

        Enumeration nodes = ftree.nodes();

        while (nodes.hasMoreElements()) {

            IFNode node = (IFNode) nodes.nextElement();

            // Nested trees become hashed copies so that name lookup works at every level. Leaves
            // are appended as the same objects, not cloned.
            if (node instanceof IFTree)
                append(new HashedFTree((IFTree) node));
            else
                append(node);

        }

    }

    public boolean hasNode(String name) {

        return hash.containsKey(name);

    }

    public Vector getNamedNodes(String name) {

        // A new Vector, so callers can change it without touching the index.
        return new Vector(hash.getValues(name));

    }

    public IFNode getNode(String name) {

        // With several nodes of one name, the first in the name's list is returned; null if the
        // name is absent.
        return hasNode(name) ? (IFNode) hash.getValues(name).get(0) : null;

    }

    protected void appendInternal(IFNode node) {

        // The index is updated before the tree itself.
        hash.add(node.getName(), node);

        super.appendInternal(node);

    }

    protected void removeInternal (IFNode node) {

        // Only this node leaves the index; other nodes with the same name stay findable.
        hash.remove(node.getName(), node);

        super.removeInternal(node);

    }

    public boolean isHashed() {

        return true;

    }

}
