/*
 * SAX content handler that routes parse events to processor objects obtained from getProcessor by
 * each element's qualified name. startElement makes the found processor current and passes it the
 * attributes, endElement calls its end(), and characters forwards text to the current processor
 * when the innermost open element has one. The inner processor classes give no-op defaults and, in
 * DeferredAttributesProcessor, keep the attributes and collect text for reading when an element
 * ends. The protected helpers read attributes and convert strings, either failing with
 * SAXException or falling back to a default.
 */
package no.zenlara.util.xml;

import java.io.CharArrayWriter;
import java.text.ParseException;
import java.util.Date;
import java.util.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;

/**
 * The processor classes are inner, not static, so each processor instance belongs to one enclosing
 * handler instance.
 */
abstract public class AbstractContentHandler extends AbstractXMLTraverser implements ContentHandler {
    
    /**
     * Whether each open element has a processor; text whose innermost element has none reaches no
     * processor.
     */
    private final Stack known = new Stack();

    /**
     * Every start pushes exactly one entry, even without a processor, so the pops in endElement
     * pair up with one per element.
     */
    public void startElement(String uri,String localName,String rawName,Attributes attributes) throws SAXException {
        // The qualified name is the lookup key; uri and localName are not used.
        IContentProcessor processor = (IContentProcessor) getProcessor(rawName);
        known.push(Boolean.valueOf(processor != null));
        if (processor != null) {
            // The current processor is set only here; endElement does not reset it, so it stays
            // the most recently started processor.
            setCurrentProcessor(processor);
            processor.start(attributes);
        }
    }
    public void endElement(String namespaceURI,String localName,String rawName) throws SAXException {
        // Looked up again by name rather than taken from the stack, which holds only whether a
        // processor existed.
        IContentProcessor processor = (IContentProcessor) getProcessor(rawName);
        known.pop();
        if (processor != null) {
            processor.end();
        }
    }
    /**
     * Document, locator and namespace-prefix events are ignored; subclasses may override them.
     */
    public void startDocument() throws SAXException {}
    public void endDocument() throws SAXException {}
    public void setDocumentLocator(Locator locator) {}
    public void startPrefixMapping(java.lang.String prefix, java.lang.String uri) throws SAXException {}    
    public void endPrefixMapping(java.lang.String prefix) throws SAXException {}
    /**
     * SAX may deliver one element's text in several chunks, so processors must accumulate it. A
     * current processor that is not an AbstractContentProcessor causes a ClassCastException. Text
     * inside an element without a processor is dropped.
     */
    public void characters(char[] chars, int start, int length) throws SAXException {
        if (getCurrentProcessor() != null && Boolean.TRUE.equals(known.peek())) {
            ((AbstractContentProcessor) getCurrentProcessor()).contents(chars,start,length);
        }
    }
    /**
     * Whitespace that the parser reports as ignorable never reaches a processor; whitespace sent
     * through characters does.
     */
    public void ignorableWhitespace(char[] ch, int start, int length) throws SAXException {}
    public void processingInstruction(String target,String data) throws SAXException {}
    public void skippedEntity(String name) throws SAXException {}
    
    /**
     * start, end and contents do nothing by default, so subclasses override only the events they
     * need.
     */
    abstract public class AbstractContentProcessor extends AbstractXMLTraverser.AbstractXMLProcessor implements IContentProcessor {
    
        public AbstractContentProcessor(String elementName) {
            super(elementName);
        }
        public AbstractContentProcessor() {
            super();
        }
        
        public void start(Attributes attributes) throws SAXException {}
        public void end() throws SAXException {}
        public void contents(char[] chars,int start,int length) { }
    
    }
    
    /**
     * Keeps the element's Attributes from start() until end() and collects all its text, so both
     * can be read in end() as long as that happens before super.end(), which clears the
     * attributes.
     */
    abstract public class DeferredAttributesProcessor extends AbstractContentProcessor {
        public DeferredAttributesProcessor(String elementName) {
            super(elementName);
        }
        private boolean done = false;
        
        /**
         * Non-null only between start() and end().
         */
        private Attributes attr;
        
        private void resetAttributes(Attributes attributes) {
            attr = null;
        }
        
        protected Attributes getAttributes() {
            // Also thrown when called before start() or after end().
            if (attr == null) { throw new RuntimeException(this+" must have attributes set by start(Attributes) method, please call super.start(atts) if you've overloaded it"); }
            return attr;
        }
        
        /**
         * Emptied only when a getContents call returns non-blank text, so whitespace-only text
         * stays and is joined to later text.
         */
        private final CharArrayWriter writer = new CharArrayWriter();
        protected String getContents() throws SAXException { return getContents(false); }
        /**
         * Trims the collected text; blank text gives null, or SAXException when required. Example:
         * chunks "  4" and "2 " give "42" and empty the buffer.
         */
        protected String getContents(boolean required) throws SAXException {
            String contents = writer.toString().trim();
            if (contents == null || contents.equals("")) {
                if (required) {
                    throw new SAXException("Required contents in element "+getElementName());
                }
                return null;
            }
            writer.reset();
            return contents; 
        }
        /**
         * Like getContents() but returns def instead of null for blank text, e.g. "   " with def
         * "x" gives "x" and leaves the buffer as it is.
         */
        protected String getContents(String def) {
            String contents = writer.toString();
            if (contents == null) { return def; }
            contents = contents.trim();
            if (contents.length() == 0) { return def; }
            writer.reset();
            return contents; 
        }
        
        /**
         * A subclass overriding start must call super.start, or getAttributes throws.
         */
        public void start(Attributes attributes) throws SAXException {
            attr = attributes;
        }
        
        public void end() throws SAXException {
            // Clears the attributes, so an overriding end() must read them before calling
            // super.end().
            attr = null;
            done = true;
        }
        public void contents(char[] chars,int start,int length) {
            // Appends each chunk as SAX delivers it; text of an element whose contents are never
            // read stays for the next element this processor handles.
            writer.write(chars,start,length);
        }
            
    }
    
    /**
     * True when the attribute is present, even if its value is empty.
     */
    protected boolean hasValue(Attributes attributes,String value) {
        return attributes.getValue(value) != null;
    }
    
    /**
     * Exact, case-sensitive comparison; a null match gives false even when the attribute is
     * missing.
     */
    protected boolean hasValue(Attributes attributes,String value,String match) {
        return match != null && match.equals(attributes.getValue(value));
    }
    
    /**
     * Float.parseFloat trims surrounding whitespace and accepts forms such as "1e3" and "NaN"; a
     * NumberFormatException becomes a SAXException.
     */
    protected float parseFloat(String floatString) throws SAXException {
        try {
            return Float.parseFloat(floatString);
        } catch (NumberFormatException nfe) {
            throw new SAXException("Could not parse "+floatString+" into float",nfe);
        }        
    }
    /**
     * Returns def for malformed text, e.g. ("abc", 1.5f) gives 1.5.
     */
    protected float parseFloat(String floatString,float def) {
        try {
            return Float.parseFloat(floatString);
        } catch (NumberFormatException nfe) {
            return def;
        }        
    }
    
    /**
     * Long.parseLong does not trim, so " 7" fails, as do values outside the long range; both
     * become SAXException.
     */
    protected long parseLong(String longString) throws SAXException {
        try {
            return Long.parseLong(longString);
        } catch (NumberFormatException nfe) {
            throw new SAXException("Could not parse "+longString+" into long",nfe);
        }
    }
    protected long parseLong(String longString,long def) {
        try {
            return Long.parseLong(longString);
        } catch (NumberFormatException nfe) {
            return def;
        }
    }
    
    protected double parseDouble(String doubleString) throws SAXException {
        try {
            return Double.parseDouble(doubleString);
        } catch (NumberFormatException nfe) {
            throw new SAXException("Could not parse "+doubleString+" into double",nfe);
        }        
    }
    protected double parseDouble(String doubleString,double def) {
        try {
            return Double.parseDouble(doubleString);
        } catch (NumberFormatException nfe) {
            return def;
        }        
    }
    
    /**
     * Integer.parseInt neither trims nor accepts a decimal point: "12" gives 12, while " 12",
     * "1.0" and "3000000000" (above Integer.MAX_VALUE) throw SAXException.
     */
    protected int parseInt(String integerString) throws SAXException {
        try {
            return Integer.parseInt(integerString);
        } catch (NumberFormatException nfe) {
            throw new SAXException("Could not parse "+integerString+" into int",nfe);
        }
    }
    /**
     * Same rules, but returns def for any text parseInt rejects, including null.
     */
    protected int parseInt(String integerString,int def) {
        try {
            return Integer.parseInt(integerString);
        } catch (NumberFormatException nfe) {
            return def;
        }
    }
    
    /**
     * Accepts only true or false in any letter case after trimming, e.g. " TRUE " gives true;
     * "yes", "1" and blank text throw.
     */
    protected boolean parseBoolean(String booleanString) throws SAXException {
        if (booleanString == null) { throw new SAXException("Could not parse null to boolean"); }
        String string = booleanString.toLowerCase().trim();
        if (string.equals("") || (!string.equals("true") && !string.equals("false"))) {
            throw new SAXException("Could not parse "+string+" to boolean");
        }
        return string.equals("true");
    }    
    /**
     * Same rules, returning def for null or any other text.
     */
    protected boolean parseBoolean(String booleanString,boolean def) {
        if (booleanString == null) { return def; }
        String string = booleanString.toLowerCase().trim();
        if (string.equals("") || (!string.equals("true") && !string.equals("false"))) {
            return def;
        }
        return string.equals("true");
    }    
    
    /**
     * Required variant: a missing attribute is an error, while the variants taking a default
     * return it instead.
     */
    protected final String getString(Attributes attr,String value) throws SAXException {
        String string = attr.getValue(value);
        if (string == null) { throw new SAXException("Could not find value "+value+" in "+attr); }
        return string;
    }
    
    protected final String getString(Attributes attr,String value,String def) {
        String string = attr.getValue(value);
        if (string == null) { return def; }
        return string;
    }
    
    /**
     * Conversion is done by parseDate; a ParseException is rethrown as SAXException.
     */
    protected final Date getDate(Attributes attr,String value) throws SAXException {
        String string = attr.getValue(value);
        if (string == null) { throw new SAXException("Could not find value "+value+" in "+attr); }
        try {
            return parseDate(string);
        } catch (ParseException pe) {
            throw new SAXException(this+" could not parse "+string+" into date, got "+pe);
        }
    }
    
    /**
     * Unlike the numeric getters with a default, a present but unparseable value still throws;
     * only a missing attribute gives def.
     */
    protected final Date getDate(Attributes attr,String value,Date def) throws SAXException {
        String string = attr.getValue(value);
        if (string == null) { return def; }
        try {
            return parseDate(string);
        } catch (ParseException pe) {
            throw new SAXException(this+" could not parse "+string+" into date, got "+pe);
        }
    }
    
    protected final int getInteger(Attributes attr,String value) throws SAXException {
        String string = attr.getValue(value);
        if (string == null) { throw new SAXException("Could not find value "+value+" in "+attr); }
        return parseInt(string);
    }  
    
    /**
     * Missing and malformed values both give def, e.g. n="x" with def 0 returns 0.
     */
    protected final int getInteger(Attributes attr,String value,int def) throws SAXException {
        String string = attr.getValue(value);
        if (string == null) { return def; }
        return parseInt(string,def);
    }  
    
    protected final float getFloat(Attributes attr,String value) throws SAXException {
        String string = attr.getValue(value);
        if (string == null) { throw new SAXException("Could not find value "+value+" in "+attr); }
        return parseFloat(string);
    }  
    
    /**
     * Float.parseFloat trims, so " 2.5" gives 2.5 here, while getInteger rejects " 2".
     */
    protected final float getFloat(Attributes attr,String value,float def) throws SAXException {
        String string = attr.getValue(value);
        if (string == null) { return def; }
        return parseFloat(string,def);
    }  
    
    protected final long getLong(Attributes attr,String value) throws SAXException {
        String string = attr.getValue(value);
        if (string == null) { throw new SAXException("Could not find value "+value+" in "+attr); }
        return parseLong(string);
    }  
    
    protected final long getLong(Attributes attr,String value,long def) throws SAXException {
        String string = attr.getValue(value);
        if (string == null) { return def; }
        return parseLong(string,def);
    }  
    
    protected final boolean getBoolean(Attributes attr,String value) throws SAXException {
        String string = attr.getValue(value);
        if (string == null) { throw new SAXException("Could not find value "+value+" in "+attr); }
        return parseBoolean(string);
    }  
    
    /**
     * Declares no SAXException, since parseBoolean with a default never throws.
     */
    protected final boolean getBoolean(Attributes attr,String value,boolean def) {
        String string = attr.getValue(value);
        if (string == null) { return def; }
        return parseBoolean(string,def);
    }
    
    protected final double getDouble(Attributes attr,String value) throws SAXException {
        String string = attr.getValue(value);
        if (string == null) { throw new SAXException("Could not find value "+value+" in "+attr); }
        return parseDouble(string);
    }  
    
    /**
     * Missing and malformed values both give def, as for getInteger.
     */
    protected final double getDouble(Attributes attr,String value,double def) throws SAXException {
        String string = attr.getValue(value);
        if (string == null) { return def; }
        return parseDouble(string,def);
    }  

}
