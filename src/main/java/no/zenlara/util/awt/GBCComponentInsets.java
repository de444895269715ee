/*
 * Assigns the stored Insets object itself, so all constraints built with one step share that
 * single instance.
 */
package no.zenlara.util.awt;

import java.awt.Insets;

class GBCComponentInsets extends GBCComponent {
    private Insets insets;
    GBCComponentInsets(Insets insets) {
        this.insets = insets;
    }
    GBConstraints set(GBConstraints c) {
        c.insets = insets;
        return c;
    }
}
