/*
 * Keeps the processor lookup shared by the walkers: a map from element name to processor, an
 * optional default processor, and a strict flag that decides what happens when nothing matches.
 * When getProcessor falls back to the default processor it records the name, so the default can
 * read it through getCurrentTagName. A static table maps date-string lengths to date formats, and
 * parseDate picks the format by the trimmed length of its input.
 */
package no.zenlara.util.xml;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import no.zenlara.util.FDebug;

import org.xml.sax.helpers.DefaultHandler;

/**
 * <p><code>AbstractXMLTraverser</code> keeps a lookup table of
 * {@link IXMLProcessor processors} by element name, an optional default
 * processor, and date parsing helpers shared by its subclasses.</p>
 */
public abstract class AbstractXMLTraverser extends DefaultHandler {
    /**
     * Keys are element names compared exactly; registering under an existing name replaces the
     * earlier processor.
     */
    private final HashMap processors = new HashMap();
    
    private IXMLProcessor defaultProcessor;

    public final void setDefaultProcessor(IXMLProcessor proc) {
        defaultProcessor = proc;
    }
    
    public final IXMLProcessor getDefaultProcessor() {
        return defaultProcessor;
    }

    public final boolean hasDefaultProcessor() {
        return defaultProcessor != null;
    }
    
    public final void registerProcessor(String id, IXMLProcessor proc) {
        if (id == null)
            throw new IllegalArgumentException("Tried to register processor " + proc + " under null name!");
        // A null processor can be stored. getProcessor then returns null for that name even when a
        // default processor is set, because the exact-name check comes first.
        processors.put(id, proc);
    }

    public final void registerProcessor(IXMLProcessor proc) {
        // Uses the processor's own name, so an anonymous AbstractXMLProcessor fails here with
        // RuntimeException.
        registerProcessor(proc.getElementName(), proc);
    }

    public final void deregisterProcessor(String id) {
        if (id == null)
            throw new IllegalArgumentException("Tried to deregister processor under null name!");
        processors.remove(id);
    }

    public final void deregisterProcessor(IXMLProcessor proc) {
        deregisterProcessor(proc.getElementName());
    }
    
    /**
     * Set only when getProcessor falls back to the default processor. It keeps the last such name,
     * not the name handled by a registered processor.
     */
    private String currentTagName;
    private IXMLProcessor currentProcessor;

    protected String getCurrentTagName() {
        return currentTagName;
    }

    protected IXMLProcessor getCurrentProcessor() {
        return currentProcessor;
    }

    protected void setCurrentProcessor(IXMLProcessor proc) {
        currentProcessor = proc;
    }

    public final boolean hasProcessor(String id) {
        return processors.containsKey(id);
    }
    
    /**
     * Lookup order is: exact name, default processor, upper-cased name, then strict failure or
     * null. Because the default wins before the upper-case retry, a tag "row" with only "ROW"
     * registered goes to the default whenever one is set, and to the ROW processor only when no
     * default exists.
     */
    protected final IXMLProcessor getProcessor(String id) {
        if (processors.containsKey(id))
            return (IXMLProcessor) processors.get(id);
        if (hasDefaultProcessor()) {
            currentTagName = id;
            return getDefaultProcessor();
        }
        if (processors.containsKey(id.toUpperCase())) {
            FDebug.println(this + " got tag named " + id + ", but prefers uppercase: " + id.toUpperCase());
            return (IXMLProcessor) processors.get(id.toUpperCase());
        }
        // Strict mode turns an unmatched name into IllegalStateException. Otherwise null is
        // returned, and AbstractDOMWalker skips the node.
        if (isStrictOnProcessors())
            throw new IllegalStateException(this + " did not find processor " + id);
        return null;
    }

    private boolean strictOnProcessors;

    protected boolean isStrictOnProcessors() {
        return strictOnProcessors;
    }

    protected void setStrictOnProcessors(boolean strictOnProcessors) {
        this.strictOnProcessors = strictOnProcessors;
    }
    
    public boolean parsedOK() {
        throw new UnsupportedOperationException();
    }

    protected final void assertTrue(boolean truism, String msg) {
        if (!truism)
            throw new RuntimeException("Untrue assertion: " + msg);
    }
    
    // Date formats indexed by the length of the date string they parse
    private static final DateFormat[] formats = new DateFormat[32];

    static {
        // Each format is keyed by the length of the text it matches. HH:mm takes 5 and HH:mm:ss
        // takes 8. Patterns with a quoted T are longer than their text, so their lengths are given
        // explicitly; for example, MM-dd'T'HH:mm has 13 pattern characters but matches
        // 2+1+2+1+2+1+2 = 11 text characters.
        addFormat("HH:mm");
        addFormat("HH:mm:ss");
        addFormat("MM-dd'T'HH:mm", 11);
        addFormat("MM-dd'T'HH:mm:ss", 14);
        addFormat("yyyy-MM-dd'T'HH:mm:ss", 19);
    }

    private static String formats() {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < formats.length; i++)
            if (formats[i] != null) {
                sb.append(" ");
                sb.append(formats[i]);
                sb.append(" (");
                sb.append(i);
                sb.append(" chars)");
            }
        return sb.toString();
    }

    private static void addFormat(String format) {
        addFormat(format, format.length());
    }

    private static void addFormat(String format, int len) {
        // Each length holds one format, so a second format of the same length throws during class
        // initialisation. len must be below 32, the array size.
        if (formats[len] != null)
            throw new RuntimeException("Date format selection hack must be generalised a bit...");
        formats[len] = new SimpleDateFormat(format);
    }

    /**
     * Returns a clone because SimpleDateFormat keeps mutable state while parsing, so the shared
     * static instance is never handed out. A length with no format gives null.
     */
    static DateFormat getFormat(String date) {
        DateFormat format = formats[date.length()];
        return format == null ? null : (DateFormat) format.clone();
    }

    /**
     * For example, a 19-character string (4+1+2+1+2+1+2+1+2+1+2) selects yyyy-MM-dd'T'HH:mm:ss. An
     * unmatched length throws ParseException with offset -1, listing every registered format and
     * its length.
     */
    public Date parseDate(String event) throws ParseException {
        DateFormat format = getFormat(event.trim());
        if (format == null)
            throw new ParseException("Could not format " + event + " into date, use following:" + formats(), -1);
        return format.parse(event);
    }

    public abstract class AbstractXMLProcessor implements IXMLProcessor {
        private final String name;

        public AbstractXMLProcessor() {
            this(null);
        }

        public AbstractXMLProcessor(String name) {
            this.name = name;
        }

        /**
         * Fails for anonymous processors. Such processors can only be
         * registered through registerProcessor(String, IXMLProcessor).
         */
        public final String getElementName() {
            if (name == null)
                throw new RuntimeException(this + " is anonymous, should have been registered by name!"); 
            return name;
        }
        
        public String toString() {
            return "AbstractXMLTraverser.AbstractXMLProcessor[" + name + "]";
        }
    }
}
