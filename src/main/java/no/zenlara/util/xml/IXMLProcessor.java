package no.zenlara.util.xml;

/**
 * <p><code>IXMLProcessor</code> is an event listener. The {@link
 * #getElementName()} method is a convenience to avoid having more key-value
 * pairs than strictly necessary.</p>
 */
public interface IXMLProcessor {
    /**
     * Used as the registration key by registerProcessor(IXMLProcessor).
     */
    public String getElementName();
}
