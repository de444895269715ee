/*
 * Holds a width and height in cells and copies them into gridwidth and gridheight of the
 * constraints.
 */
package no.zenlara.util.awt;

class GBCComponentGridSize extends GBCComponent {
    private int w,h;
    GBCComponentGridSize(int w,int h) {
        this.w = w;
        this.h = h;
    }
    GBConstraints set(GBConstraints c) {
        c.gridwidth = w;
        c.gridheight = h;
        return c;
    }
}
