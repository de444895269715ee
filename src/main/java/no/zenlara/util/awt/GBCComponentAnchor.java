/*
 * Holds one anchor value and copies it into the anchor field of the constraints it is applied to.
 */
package no.zenlara.util.awt;

class GBCComponentAnchor extends GBCComponent {
    private int anchor;
    GBCComponentAnchor(int anchor) {
        this.anchor = anchor;
    }
    GBConstraints set(GBConstraints c) {
        c.anchor = anchor;
        return c;
    }
}
