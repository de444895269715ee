/*
 * Empty subclass of Thread that adds no fields or behaviour of its own.
 */
package no.zenlara.util;

public class RecycleThread extends Thread {
}
