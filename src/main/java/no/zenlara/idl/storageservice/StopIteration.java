/*
 * Fieldless checked exception that the sequential-read bridges translate to and from the IDL
 * stop_iteration.
 */
package no.zenlara.idl.storageservice;

public final class StopIteration extends Exception {
}
