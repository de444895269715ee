/*
 * Checked exception carrying a message plus the name of the property involved, which may be null.
 */
package no.zenlara.util;

public class PropertyException extends Exception {
	private final String prop;
	public String getPropertyName() { return this.prop; }

	public PropertyException(String message) { this(null, message); }
	public PropertyException(String prop, String message) {
		super(message);
		this.prop=prop;
	}
}
