/*
 * Holds a Properties set, optionally layered over a defaults set, and resolves lookups by trimming
 * values and treating blank ones as absent. Every getter funnels into getPropertyInternal. It
 * checks, in order, a non-blank System property when the caller's flag is true, then this set and
 * its defaults, then the caller's default. A required lookup that finds no value raises the
 * checked PropertyException, while a non-required one falls back to the default or null.
 */
package no.zenlara.util;

import java.util.Enumeration;
import java.util.Iterator;
import java.util.Properties;

/**
 * This class makes it easier to override a set of properties with the Java System properties.
 */
public final class PropertiesSupport {

	//  static util
	public static final void override(final Properties orig, final Properties replace) {
		// putAll copies the table entries of replace into orig, so keys already in orig are
		// overwritten; the defaults chain of replace is not copied.
		orig.putAll(replace);
	}

	/**
	 * Trims s and maps null, empty or whitespace-only text to null, so callers only ever see null
	 * or a non-blank value.
	 */
	private static final String cleared(String s) {
		if (s==null)
			return null;
		
		s = s.trim();
		return s.length() == 0 ? null : s;
	}
	
	//  properties wrapper
  private final Properties properties;
  
  public PropertiesSupport() { this(null); }
  public PropertiesSupport(final Properties defaults) {
  	// With defaults given, lookups that miss this set fall through to that object, which is shared
  	// rather than copied; setProperty and setAll write only to this set.
  	this.properties = defaults == null ? new Properties() : new Properties(defaults);
  }
  public void setAll(final Properties replace) {
  	override(this.properties, replace);
  }
  public void setProperty(String property, String value) {
  	this.properties.setProperty(property, value);
  }
  public Iterator propertyNames() {
  	final Enumeration enumeration = this.properties.propertyNames();
  	return new Iterator() {
			public boolean hasNext() { return enumeration.hasMoreElements(); }
			public Object next() { return enumeration.nextElement(); }
			public void remove() { throw new UnsupportedOperationException(); }
  	};
  }
  /**
   * Unlike getProperty, this does not trim, so a key set to an empty or blank string still counts
   * as toggled.
   */
  public final boolean isToggled(String property) {
  	return this.properties.getProperty(property) != null;
  }
  public final String getProperty(String property) { return getProperty(property,null,false); }
  public final String getProperty(String property, boolean overrideSystemProps) { return getProperty(property,null,overrideSystemProps); }
  public final String getProperty(String property, String defValue) { return getProperty(property,defValue,false); }
  public final String getProperty(String property, String defValue, final boolean overrideSystemProps) {
  	try {
  		return getPropertyInternal(property, defValue, false, overrideSystemProps);
  	}
    catch (PropertyException e) {
    	throw new RuntimeException(this + " tried to get non-required property " + property + ", yet got " + e);
		}
  }
  public final String getRequiredProperty(String property) throws PropertyException { return getRequiredProperty(property, false); }
  public final String getRequiredProperty(String property, boolean overrideSystemProps) throws PropertyException {
    return getPropertyInternal(property, null, true, overrideSystemProps);
  }
	private final String getPropertyInternal(String property, String defValue, boolean required, boolean overrideSystemProps) throws PropertyException {
		// The System property is consulted only when the flag is true, and it wins over this set
		// when it is non-blank.
		String value = overrideSystemProps ? cleared(System.getProperty(property)) : null;
		if (value == null) {
			value = cleared(this.properties.getProperty(property));
      if (value == null) {
        // The default is trimmed too, so a blank default acts as no default; e.g. a key set to "
        // " with default "x" yields "x".
        defValue = cleared(defValue);
        // A required property must not come with a non-blank default: that combination raises
        // RuntimeException, while a plain miss raises PropertyException.
        if (required) {
					if (defValue != null)
						throw new RuntimeException(this + " has an error:  defValue is " + defValue + ", yet the property " + property +
																			 " is required.  (override is " + overrideSystemProps + ")");
          else
						throw new PropertyException(property, this + " failed to find required property " + property);
        }
        
        value = defValue;
      }
    }

		return value;
	}
  
  //  internals
  public Properties getProperties() {
  	// Returns a new Properties whose defaults are this set, so its getProperty and propertyNames
  	// see later changes here, while writes to the result stay in the result.
  	return new Properties(this.properties);
  }

  public String toString() {
  	return "PropertiesSupport[" + this.properties + "]";
  }

}
