/*
 * Step that writes fields onto a GBConstraints and returns that same object for chaining.
 */
package no.zenlara.util.awt;

abstract public class GBCComponent {
    GBCComponent() {}
    abstract GBConstraints set(GBConstraints constraints);
}
