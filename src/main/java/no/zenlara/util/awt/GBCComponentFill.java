/*
 * Holds one fill value and copies it into the fill field of the constraints.
 */
package no.zenlara.util.awt;

class GBCComponentFill extends GBCComponent {
    private int fill;
    GBCComponentFill(int fill) {
        this.fill = fill;
    }
    GBConstraints set(GBConstraints c) {
        c.fill = fill;
        return c;
    }
}
