/*
 * Copies integer weights into the double fields weightx and weighty, so this step cannot set
 * fractional weights.
 */
package no.zenlara.util.awt;

class GBCComponentWeight extends GBCComponent {
    private int x,y;
    GBCComponentWeight(int x,int y) {
        this.x = x;
        this.y = y;
    }
    GBConstraints set(GBConstraints c) {
        c.weightx = x;
        c.weighty = y;
        return c;
    }
}
