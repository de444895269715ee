package no.zenlara.net;

import java.util.ArrayList;
import java.util.Collection;

/**
 * A <code>DuplicateDestinationFilterer</code> is a wrapper of a
 * delegate <code>IDaemonMessageListener</code> which filters away
 * duplicate add messages for a destination, and forwards a remove
 * only when the last registration of the destination is gone.
 */
class DuplicateDestinationFilterer extends AbstractDaemonMessageListener {

    /**
     * Destinations received, one entry per add message not yet removed.
     */
    private final Collection destinations = new ArrayList();

    private final Object lock = new Object();

    /** Decorated delegate */
    private final IDaemonMessageListener delegate;

    /**
     * Debug listeners are returned unwrapped so they receive every add and remove.
     */
    public static final IDaemonMessageListener wrap( IDaemonMessageListener l ) {
        return l instanceof IDebugDaemonMessageListener ? l : new DuplicateDestinationFilterer( l );
    }

    /**
     * Create a new decorator.
     *
     * @param delegate Delegate listener
     */
    private DuplicateDestinationFilterer( IDaemonMessageListener delegate ) {
        this.delegate = delegate;
    }

    public boolean equals( Object object ) {
        // Two wrappers of the same delegate compare equal, so a fresh wrap() can be used to find
        // an earlier one.
        return this == object || getClass() == object.getClass() && delegate.equals( ( ( DuplicateDestinationFilterer ) object ).delegate );
    }

    public int hashCode() {
        return delegate.hashCode();
    }
    
    /**
     * Forwards the <code>message</code> to the delegate if its destination is not in the list.
     */
    public void addReceived( IDaemonMessage message ) {
        synchronized( lock ) {
            // Forwarded only for the first add of a destination. Every add still adds an entry, so
            // entries count registrations.
            if( ! destinations.contains( message.getDestination() ) ) {
                delegate.addReceived( message );
            }

            destinations.add( message.getDestination() );
        }
    }

    /**
     * Forwards the <code>message</code> to the delegate if no other entry for its destination remains.
     */
    public void removeReceived( IDaemonMessage message ) {
        synchronized( lock ) {
        // Removes one entry; entries are keyed by destination only, not host. For example, after
        // two adds the first remove is held back and the second is forwarded. A remove with no
        // entry is always forwarded.
        destinations.remove( message.getDestination() );

            if( ! destinations.contains( message.getDestination() ) ) {
                delegate.removeReceived( message );
            }
        }
    }
}
