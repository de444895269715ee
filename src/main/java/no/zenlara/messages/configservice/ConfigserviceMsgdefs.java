/*
 * A hand-written type-safe enumeration of the four message kinds. Each createType call takes the
 * next code, starting at zero, and records the instance in a list. get can then map a wire code
 * back to that shared instance, and callers compare by identity.
 */
package no.zenlara.messages.configservice;

import java.util.ArrayList;

public class ConfigserviceMsgdefs {

	private final String name;
	private final int code;

	private static int num = -1;
	/**
	 * Only sizes the list and is returned by getSize; createType does not update it.
	 */
	private static int size = 4;

	// Typesafe enum
	private static ArrayList elements = new ArrayList(ConfigserviceMsgdefs.size);

	// Type Factory
	public static ConfigserviceMsgdefs createType(String name) {
		num++;
		ConfigserviceMsgdefs tmp = new ConfigserviceMsgdefs(name, num);
		elements.add(tmp);
		return tmp;
	}

	public static ConfigserviceMsgdefs get(int num) {
		if (num < 0 || num >= elements.size()) {
			return null;
		}
		return (ConfigserviceMsgdefs) elements.get(num);
	}

	public static int getSize() {
		return size;
	}

	public ConfigserviceMsgdefs(String name, int num) {
		this.name = name;
		this.code = num;
	}

	public int getCode() {
		return code;
	}

	public String getName() {
		return name;
	}

	public String toString() {
		return new StringBuffer().append(getClass()).append("[").append(getName()).append(":").append(getCode())
				.append("]").toString();
	}

	// Elements
	public static final ConfigserviceMsgdefs HOST = createType("HOST");
	public static final ConfigserviceMsgdefs HOST_SEQUENCE = createType("HOST_SEQUENCE");
	public static final ConfigserviceMsgdefs STRING_SEQUENCE = createType("STRING_SEQUENCE");
	public static final ConfigserviceMsgdefs CONFIG_CALLBACK_OPTIONS = createType("CONFIG_CALLBACK_OPTIONS");
}
