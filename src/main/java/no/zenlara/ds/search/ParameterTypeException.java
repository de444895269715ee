package no.zenlara.ds.search;

/**
 * Signals that a parameter's value cannot be read as the type asked for.
 */
public class ParameterTypeException extends QueryException {

    public ParameterTypeException(String message) {
        super(message);
    }
}
