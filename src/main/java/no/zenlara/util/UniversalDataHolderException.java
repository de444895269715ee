/*
 * Unchecked exception that UniversalDataHolder throws when a value does not match its declared
 * type.
 */
package no.zenlara.util;

public class UniversalDataHolderException extends RuntimeException {
    public UniversalDataHolderException(String message) { super (message); }
}
