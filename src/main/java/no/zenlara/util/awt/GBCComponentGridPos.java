/*
 * Holds a cell column and row and copies them into gridx and gridy, overwriting any earlier
 * values.
 */
package no.zenlara.util.awt;

class GBCComponentGridPos extends GBCComponent {
    private int x,y;
    GBCComponentGridPos(int x,int y) {
        this.x = x;
        this.y = y;
    }
    GBConstraints set(GBConstraints c) {
        c.gridx = x;
        c.gridy = y;
        return c;
    }
}
