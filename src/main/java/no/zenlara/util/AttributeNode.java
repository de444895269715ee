/*
 * Pairs a name with a reflective getter and an optional setter, invoking them on a given target
 * object; toString returns the name.
 */
package no.zenlara.util;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class AttributeNode {
	String name;

	Method getMethod;

	Method setMethod;

	public AttributeNode(String name, Method getMethod) {
		this.name = name;
		this.getMethod = getMethod;
	}

	public AttributeNode(String name, Method getMethod, Method setMethod) {
		this.name = name;
		this.getMethod = getMethod;
		this.setMethod = setMethod;
	}

	@Override
	public String toString() {
		return name;
	}

	/**
	 * Invokes the getter on o with no arguments.
	 */
	public Object get(Object o) throws IllegalAccessException,
			InvocationTargetException {
		return getMethod.invoke(o);
	}

	/**
	 * Requires a node built with a setter, since the two-argument constructor leaves setMethod
	 * null.
	 */
	public Object set(Object o, Object arg) throws IllegalAccessException,
			InvocationTargetException {
		return setMethod.invoke(o, arg);
	}
}
