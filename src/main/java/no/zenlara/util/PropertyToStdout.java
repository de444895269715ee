/*
 * Prints the System property named by the first argument to standard output without a newline, or
 * nothing when it is unset.
 */
package no.zenlara.util;

public class PropertyToStdout {
	public static void main(String[] args) {
		String prop = args[0];
		String value = System.getProperty(prop);
		System.out.print(value==null ? "" : value);
	}
}
