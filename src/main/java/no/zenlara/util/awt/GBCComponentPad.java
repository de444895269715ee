/*
 * Holds horizontal and vertical internal padding and copies them into ipadx and ipady.
 */
package no.zenlara.util.awt;

class GBCComponentPad extends GBCComponent {
    private int x,y;
    GBCComponentPad(int x,int y) {
        this.x = x;
        this.y = y;
    }
    GBConstraints set(GBConstraints c) {
        c.ipadx = x;
        c.ipady = y;
        return c;
    }
}
