/*
 * Fixes isPrimitive to true for externalizable holder subclasses.
 */
package no.zenlara.util;

import java.io.Externalizable;

public abstract class AbstractPrimitiveHolder extends AbstractDataHolder
		implements Externalizable {
	public boolean isPrimitive() {
		return true;
	}
}
