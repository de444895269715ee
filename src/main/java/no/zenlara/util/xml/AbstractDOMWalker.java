/*
 * Walks every node of a DOM document in document order and hands each node to the processor
 * registered under its node name, using the lookup table and fallback rules inherited from
 * AbstractXMLTraverser. walk(Document) builds a TreeWalker over the document, and subclasses can
 * narrow the visited nodes by overriding getWhatToShow and getFilter. Processors used by a walker
 * are cast to IDOMProcessor, so each one must implement that interface. The remaining helpers read
 * an attribute from a node and convert it to a string, number, boolean or date. Each comes in a
 * strict form that throws DOMTraverseException and a lenient form that takes a default.
 */
package no.zenlara.util.xml;

import java.text.ParseException;
import java.util.Date;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.traversal.DocumentTraversal;
import org.w3c.dom.traversal.NodeFilter;
import org.w3c.dom.traversal.TreeWalker;

/**
 * <p>General DOM walker that looks up {@link IDOMProcessor processors} by node
 * name and lets them process each node of the document.</p>
 *
 * @see IDOMProcessor
 */
public abstract class AbstractDOMWalker extends AbstractXMLTraverser {
    /**
     * <p>Implementation of {@link IXMLProcessor} that processes DOM nodes.</p>
     */
    public abstract class AbstractDOMProcessor extends AbstractXMLProcessor implements IDOMProcessor {
        /**
         * Inner, non-static class, so each instance belongs to an enclosing walker. The
         * no-argument form leaves the element name null, so such a processor must be registered
         * with an explicit name.
         */
        public AbstractDOMProcessor() {
            super();
        }

        /**
         * The tag becomes the element name that registerProcessor(IXMLProcessor) uses as the
         * lookup key.
         */
        public AbstractDOMProcessor(String tag) {
            super(tag);
        }

        public abstract void process(Node node) throws DOMTraverseException;
    }

    /**
     * Accepts every node. With a TreeWalker, an overriding filter's FILTER_REJECT also skips the
     * node's subtree, while FILTER_SKIP skips only the node itself.
     */
    protected NodeFilter getFilter() {
        return new NodeFilter() {
            public short acceptNode(Node n) {
                return NodeFilter.FILTER_ACCEPT;
            }
        };
    }

    /**
     * Text and comment nodes are visited as well as elements, and each reaches process like any
     * element.
     */
    protected int getWhatToShow() {
        return NodeFilter.SHOW_ALL;
    }

    public void walk(Document doc) throws DOMTraverseException {
        // Tree walking needs the DOM Traversal interface, so a document from an implementation
        // without it is rejected with IllegalArgumentException instead of being walked.
        if (doc instanceof DocumentTraversal) {
            DocumentTraversal docTraversal = (DocumentTraversal) doc;
            // The root is the document node itself, and entity references are not expanded (last
            // argument false).
            TreeWalker walker = docTraversal.createTreeWalker(doc, getWhatToShow(), getFilter(), false);
            walk(walker);
        } else
            throw new IllegalArgumentException(this + " needs instance of " + DocumentTraversal.class + ", got " + doc);
    }

    private void walk(TreeWalker walker) throws DOMTraverseException {
        // Starting at the root means the document node is processed first, under its DOM name
        // #document. nextNode then moves through the rest in depth-first preorder until it returns
        // null.
        Node current = walker.getRoot();
        boolean done = false;
        while (current != null) {
            process(current);
            current = walker.nextNode();
        }
    }

    private void process(Node node) throws DOMTraverseException {
        // Non-element nodes have DOM names such as #text or #comment and are looked up like
        // element names. A default processor receives them too, and strict mode throws for them
        // unless a processor is registered under that name.
        String elementName = node.getNodeName();
        if (elementName != null) {
            // The cast requires the registered or default processor to implement IDOMProcessor;
            // any other IXMLProcessor fails here with ClassCastException.
            IDOMProcessor proc = (IDOMProcessor) getProcessor(elementName);
            if (proc != null)
                proc.process(node);
        }
    }

    /**
     * Strict form: text that Float.parseFloat rejects becomes a DOMTraverseException naming the
     * text, so callers handle one checked exception type.
     */
    protected float parseFloat(String value) throws DOMTraverseException {
        try {
            return Float.parseFloat(value);
        } catch (NumberFormatException e) {
            throw new DOMTraverseException("Could not parse " + value + " into float");
        }
    }

    /**
     * Lenient form: only NumberFormatException is caught, and it yields def.
     */
    protected float parseFloat(String value, float def) {
        try {
            return Float.parseFloat(value);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    protected long parseLong(String value) throws DOMTraverseException {
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            throw new DOMTraverseException("Could not parse " + value + " into long");
        }
    }

    protected long parseLong(String value, long def) {
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    protected double parseDouble(String value) throws DOMTraverseException {
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException e) {
            throw new DOMTraverseException("Could not parse " + value + " into double");
        }
    }

    protected double parseDouble(String value, double def) {
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /**
     * Integer.parseInt throws NumberFormatException for null as well, so a null value is reported
     * here as unparseable text.
     */
    protected int parseInt(String value) throws DOMTraverseException {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            throw new DOMTraverseException("Could not parse " + value + " into int");
        }
    }

    /**
     * For example, parseInt("12x", 7) returns 7, and parseInt(" 12", 7) also returns 7, because
     * Integer.parseInt does not trim.
     */
    protected int parseInt(String value, int def) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    protected boolean parseBoolean(String value) throws DOMTraverseException {
        if (value == null)
            throw new DOMTraverseException("Could not parse null to boolean");
        // Case and surrounding whitespace are ignored, so " TRUE " parses as true. Any other text,
        // including blank text, is rejected.
        value = value.toLowerCase().trim();
        if (value.equals("") || (!value.equals("true") && !value.equals("false")))
            throw new DOMTraverseException("Could not parse " + value + " to boolean");
        return value.equals("true");
    }

    protected boolean parseBoolean(String value, boolean def) {
        if (value == null)
            return def;
        // Uses the same normalisation as the strict form, but def is returned for null or
        // unrecognised text; for example, "yes" gives def.
        value = value.toLowerCase().trim();
        if (value.equals("") || (!value.equals("true") && !value.equals("false")))
            return def;
        return value.equals("true");
    }

    /**
     * Expects an element node, since DOM returns an attribute map only for elements. A missing
     * attribute throws; a present one is returned exactly as written.
     */
    protected final String getString(Node n, String attr) throws DOMTraverseException {
        NamedNodeMap nnmap = n.getAttributes();
        String value = nnmap.getNamedItem(attr) == null ? null : nnmap.getNamedItem(attr).getNodeValue();
        if (value == null)
            throw new DOMTraverseException("Could not find value " + attr + " in " + nnmap);
        return value;
    }

    /**
     * def is returned only when the attribute is absent.
     */
    protected final String getString(Node n, String attr, String def) {
        NamedNodeMap nnmap = n.getAttributes();
        String value = nnmap.getNamedItem(attr) == null ? null : nnmap.getNamedItem(attr).getNodeValue();
        if (value == null)
            return def;
        return value;
    }

    protected final Date getDate(Node n, String attr) throws DOMTraverseException {
        NamedNodeMap nnmap = n.getAttributes();
        // The text is parsed by parseDate, and its ParseException is rewrapped with this walker
        // and the value in the message.
        String value = nnmap.getNamedItem(attr) == null ? null : nnmap.getNamedItem(attr).getNodeValue();
        if (value == null)
            throw new DOMTraverseException("Could not find value " + attr + " in " + nnmap);
        try {
            return parseDate(value);
        } catch (ParseException e) {
            throw new DOMTraverseException(this + " could not parse " + value + " into date, got " + e);
        }
    }

    /**
     * Unlike the numeric lenient getters, def covers only a missing attribute; text in an unknown
     * date format still throws DOMTraverseException.
     */
    protected final Date getDate(Node n, String attr, Date def) throws DOMTraverseException {
        NamedNodeMap nnmap = n.getAttributes();
        String value = nnmap.getNamedItem(attr) == null ? null : nnmap.getNamedItem(attr).getNodeValue();
        if (value == null)
            return def;
        try {
            return parseDate(value);
        } catch (ParseException e) {
            throw new DOMTraverseException(this + " could not parse " + value + " into date, got " + e);
        }
    }

    /**
     * Both a missing attribute and unparseable text throw DOMTraverseException.
     */
    protected final int getInteger(Node n, String attr) throws DOMTraverseException {
        NamedNodeMap nnmap = n.getAttributes();
        String value = nnmap.getNamedItem(attr) == null ? null : nnmap.getNamedItem(attr).getNodeValue();
        if (value == null)
            throw new DOMTraverseException("Could not find value " + attr + " in " + nnmap);
        return parseInt(value);
    }

    /**
     * def is returned both when the attribute is absent and when its text is not an int, through
     * parseInt(value, def).
     */
    protected final int getInteger(Node n, String attr, int def) throws DOMTraverseException {
        NamedNodeMap nnmap = n.getAttributes();
        String value = nnmap.getNamedItem(attr) == null ? null : nnmap.getNamedItem(attr).getNodeValue();
        if (value == null)
            return def;
        return parseInt(value, def);
    }

    protected final float getFloat(Node n, String attr) throws DOMTraverseException {
        NamedNodeMap nnmap = n.getAttributes();
        String value = nnmap.getNamedItem(attr) == null ? null : nnmap.getNamedItem(attr).getNodeValue();
        if (value == null)
            throw new DOMTraverseException("Could not find value " + attr + " in " + nnmap);
        return parseFloat(value);
    }

    /**
     * As with getInteger, def covers both a missing attribute and unparseable text.
     */
    protected final float getFloat(Node n, String attr, float def) throws DOMTraverseException {
        NamedNodeMap nnmap = n.getAttributes();
        String value = nnmap.getNamedItem(attr) == null ? null : nnmap.getNamedItem(attr).getNodeValue();
        if (value == null)
            return def;
        return parseFloat(value, def);
    }

    protected final long getLong(Node n, String attr) throws DOMTraverseException {
        NamedNodeMap nnmap = n.getAttributes();
        String value = nnmap.getNamedItem(attr) == null ? null : nnmap.getNamedItem(attr).getNodeValue();
        if (value == null)
            throw new DOMTraverseException("Could not find value " + attr + " in " + nnmap);
        return parseLong(value);
    }

    protected final long getLong(Node n, String attr, long def) throws DOMTraverseException {
        NamedNodeMap nnmap = n.getAttributes();
        String value = nnmap.getNamedItem(attr) == null ? null : nnmap.getNamedItem(attr).getNodeValue();
        if (value == null)
            return def;
        return parseLong(value, def);
    }

    protected final boolean getBoolean(Node n, String attr) throws DOMTraverseException {
        NamedNodeMap nnmap = n.getAttributes();
        String value = nnmap.getNamedItem(attr) == null ? null : nnmap.getNamedItem(attr).getNodeValue();
        if (value == null)
            throw new DOMTraverseException("Could not find value " + attr + " in " + nnmap);
        return parseBoolean(value);
    }

    /**
     * A missing attribute and unrecognised text both yield def, so this form never throws for bad
     * input.
     */
    protected final boolean getBoolean(Node n, String attr, boolean def) {
        NamedNodeMap nnmap = n.getAttributes();
        String value = nnmap.getNamedItem(attr) == null ? null : nnmap.getNamedItem(attr).getNodeValue();
        if (value == null)
            return def;
        return parseBoolean(value, def);
    }

    protected final double getDouble(Node n, String attr) throws DOMTraverseException {
        NamedNodeMap nnmap = n.getAttributes();
        String value = nnmap.getNamedItem(attr) == null ? null : nnmap.getNamedItem(attr).getNodeValue();
        if (value == null)
            throw new DOMTraverseException("Could not find value " + attr + " in " + nnmap);
        return parseDouble(value);
    }

    protected final double getDouble(Node n, String attr, double def) throws DOMTraverseException {
        NamedNodeMap nnmap = n.getAttributes();
        String value = nnmap.getNamedItem(attr) == null ? null : nnmap.getNamedItem(attr).getNodeValue();
        if (value == null)
            return def;
        return parseDouble(value, def);
    }
}
