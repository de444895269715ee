package no.zenlara.util.xml;

import org.w3c.dom.Node;

/**
 * <p><code>IDOMProcessor</code> processes DOM nodes. Is used with the
 * {@link AbstractDOMWalker} class.</p>
 *
 * @see IContentProcessor
 */
public interface IDOMProcessor extends IXMLProcessor {
    /**
     * Called for each visited node whose name maps to this processor.
     */
    public void process(Node n) throws DOMTraverseException;
}
