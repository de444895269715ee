/*
 * Builds GridBagConstraints from small step objects: each static factory returns a GBCComponent
 * holding one setting, and create() applies the given steps in order to a fresh GBConstraints that
 * starts with the default values. Steps apply left to right, so when two set the same field the
 * later one wins; for example create(fill(BOTH), fill(NONE)) leaves fill as NONE.
 */
package no.zenlara.util.awt;

import java.awt.GridBagConstraints;
import java.awt.Insets;

public class GBConstraints extends GridBagConstraints {
    public static GBCComponent gridPos(int x,int y) {
        return new GBCComponentGridPos(x,y);
    }
    public static GBCComponent gridSize(int w,int h) {
        return new GBCComponentGridSize(w,h);
    }
    public static GBCComponent pad(int x,int y) {
        return new GBCComponentPad(x,y);
    }
    public static GBCComponent weight(int x,int y) {
        return new GBCComponentWeight(x,y);
    }
    public static GBCComponent fill(int fill) {
        return new GBCComponentFill(fill);
    }
    public static GBCComponent insets(Insets insets) {
        // The constraints keep a reference to the caller's Insets object rather than a copy.
        return new GBCComponentInsets(insets);
    }
    public static GBCComponent insets(int top,int left,int bottom,int right) {
        return new GBCComponentInsets(new Insets(top,left,bottom,right));
    }
    public static GBCComponent insets(int all) {
        // Same margin on all four sides, e.g. insets(4) gives top, left, bottom and right of 4.
        return new GBCComponentInsets(new Insets(all,all,all,all));
    }
    public static GBCComponent anchor(int anchor) {
        return new GBCComponentAnchor(anchor);
    }
    public static GBConstraints create(GBCComponent c1) {
        // Each create overload nests the calls so c1 is applied first and the last argument last;
        // create(gridPos(0,1), gridSize(2,1)) gives gridx 0, gridy 1, gridwidth 2, gridheight 1.
        return c1.set(new GBConstraints());
    }
    public static GBConstraints create(GBCComponent c1,GBCComponent c2) {
        return c2.set(c1.set(new GBConstraints()));
    }
    public static GBConstraints create(GBCComponent c1,GBCComponent c2,GBCComponent c3) {
        return c3.set(c2.set(c1.set(new GBConstraints())));
    }
    public static GBConstraints create(GBCComponent c1,GBCComponent c2,GBCComponent c3,GBCComponent c4) {
        return c4.set(c3.set(c2.set(c1.set(new GBConstraints()))));
    }
    public static GBConstraints create(GBCComponent c1,GBCComponent c2,GBCComponent c3,GBCComponent c4,GBCComponent c5) {
        return c5.set(c4.set(c3.set(c2.set(c1.set(new GBConstraints())))));
    }
    public static GBConstraints create(GBCComponent c1,GBCComponent c2,GBCComponent c3,GBCComponent c4,GBCComponent c5,GBCComponent c6) {
        return c6.set(c5.set(c4.set(c3.set(c2.set(c1.set(new GBConstraints()))))));
    }
    public static GBConstraints create(GBCComponent c1,GBCComponent c2,GBCComponent c3,GBCComponent c4,GBCComponent c5,GBCComponent c6,GBCComponent c7) {
        return c7.set(c6.set(c5.set(c4.set(c3.set(c2.set(c1.set(new GBConstraints())))))));
    }
}
