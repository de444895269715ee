/*
 * Abstract base for holders that expose a value, its declared type and primitiveness.
 */
package no.zenlara.util;

public abstract class AbstractDataHolder implements IExplicitlyTypedWrapper,
		IDataHolder {
	public abstract Class getType();

	public abstract boolean isPrimitive();

	public abstract Object getObject();
}
