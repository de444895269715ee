/*
 * Declares the five configuration operations, none of which return a value, that the configuration
 * interface inherits.
 */
package no.zenlara.idl.orb.statusservice;

public interface configurationOperations 
{
    void set_configuration (int nbr_of_recovery_engines, int nbr_of_batches_to_decide_on);
    void status_change (int upstream_status, boolean routing);
    void shutdown ()
    ;
    void set_index_engine_config (int number);
    void index_engine_status_change (int rts_column, boolean routing);
} // interface configurationOperations
