package no.zenlara.ds.search;

/* Exception thrown when a navigation modifier is improperly specified.
 * <p>
 * For example, supplying a <code>null</code> attribute name or using
 * <code>INCLUDE_ABOVE</code> with a non-range navigator. <p>
 * 
 * This exception is thrown by: <ul>
 * <li>{@link AdjustmentGroup}
 * </ul>
 * 
 * @see ModifyMode#filterTerm(IModifier)
 */
 
public class ModifierException extends QueryException
{

    /** Constructs a new exception. */
    public ModifierException (String msg)
    { 
        // Only a message is carried; this constructor offers no way to attach a cause.
        super (msg);
    }
}
