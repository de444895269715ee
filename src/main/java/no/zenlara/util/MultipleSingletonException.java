/*
 * Unchecked exception whose message says a second instance of the named singleton class was
 * attempted.
 */
package no.zenlara.util;

public class MultipleSingletonException extends RuntimeException {

    public MultipleSingletonException(Class clazz) {
	super(new StringBuffer().append(clazz).append(" is a singleton class, multiple instances attempted").toString());
    }

}
