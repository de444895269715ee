/*
 * Opens an InspectFrame on Point(3, 4) on the Swing event thread, expands the tree's Fields row
 * and selects the y field. It then checks that the split pane's lower view is a FieldView showing
 * 4, and it always disposes of the frame.
 */
package no.zenlara.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeFalse;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.awt.Point;

import javax.swing.JLabel;
import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * Needs a display: on a headless machine run the build under xvfb-run, or this test is skipped.
 */
public class InspectFrameTest {

  /**
   * Searches depth first: it checks each child and then descends into it before moving to the next
   * sibling. It returns the first component of the given type, or null when there is none.
   */
  private static Component find(Container container, Class type) {
    Component[] children = container.getComponents();
    for (int i = 0; i < children.length; i++) {
      if (type.isInstance(children[i])) return children[i];
      if (children[i] instanceof Container) {
        Component found = find((Container) children[i], type);
        if (found != null) return found;
      }
    }
    return null;
  }

  @Test
  public void opensOnAnObjectAndShowsTheSelectedFieldsValue() throws Exception {
    // assumeFalse marks the test as skipped, not failed, when there is no display.
    assumeFalse("no display", GraphicsEnvironment.isHeadless());
    // The one-element array lets the anonymous Runnable hand the frame back, because a local it
    // captures must be final.
    final InspectFrame[] frame = new InspectFrame[1];
    // invokeAndWait builds and changes the Swing components on the event thread, and it returns
    // only once frame[0] is set, so the assertions below see the frame.
    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() {
        frame[0] = new InspectFrame(new Point(3, 4));
        JTree tree = (JTree) find(frame[0].getContentPane(), JTree.class);
        assertEquals("java.awt.Point", tree.getPathForRow(0).getLastPathComponent().toString());
        tree.expandRow(5); // Fields
        // Rows are matched by label suffix after the expansion, not by a fixed index. If several
        // rows end with Point.y, the last one stays selected.
        for (int i = 0; i < tree.getRowCount(); i++) {
          if (tree.getPathForRow(i).getLastPathComponent().toString().endsWith("Point.y")) {
            tree.setSelectionRow(i);
          }
        }
      }
    });
    try {
      // The constructor is expected to show the frame by itself.
      assertTrue(frame[0].isShowing());
      JSplitPane split = (JSplitPane) find(frame[0].getContentPane(), JSplitPane.class);
      Container view = (Container) split.getBottomComponent();
      assertTrue(view instanceof FieldView);
      // The FieldView is expected to hold the field's value as text in its second child, a JLabel.
      assertEquals("4", ((JLabel) view.getComponent(1)).getText());
    } finally {
      // Disposing in finally closes the window even when an assertion fails.
      frame[0].dispose();
    }
  }
}
