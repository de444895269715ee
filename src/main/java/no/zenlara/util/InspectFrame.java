/*
 * Opens a window with an InspectTree for an object in the top half of a split pane and reacts to
 * tree selections. Choosing a Field fills the lower pane with a FieldView of that field on the
 * inspected object. Choosing an AttributeNode reads its value from the object and opens a further
 * InspectFrame on it, so inspection can step down object by object.
 */
package no.zenlara.util;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.lang.reflect.Field;

import javax.swing.JFrame;
import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;

import no.zenlara.util.awt.GBConstraints;

public class InspectFrame extends JFrame implements TreeSelectionListener {
  JSplitPane splitPane;
  Object object;

  public InspectFrame(Object o) {
    InspectTree tree = new InspectTree(o);
    object = o;
    tree.getTree().addTreeSelectionListener(this);

    getContentPane().setLayout(new GridBagLayout());
    splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
    splitPane.setTopComponent(tree);

    getContentPane().add(splitPane, GBConstraints.create(
        GBConstraints.gridPos(0, 0),
        GBConstraints.gridSize(1, 1),
        GBConstraints.weight(1, 1),
        GBConstraints.insets(2),
        GBConstraints.anchor(GridBagConstraints.WEST),
        GBConstraints.fill(GridBagConstraints.BOTH)));

    setSize(200, 200);
    // The constructor shows the frame itself, so creating an InspectFrame is enough to display it.
    setVisible(true);
  }

  public void valueChanged(TreeSelectionEvent e) {
    DefaultMutableTreeNode node =
          (DefaultMutableTreeNode)((JTree)e.getSource()).getLastSelectedPathComponent();

    if (node != null) {

      Object obj = node.getUserObject();
      if (obj instanceof Field) {
        splitPane.setBottomComponent(new FieldView((Field)obj, object));
        // Divider sits 180 pixels from the top, reset on each Field selection.
        splitPane.setDividerLocation(180);
      }

      if (obj instanceof AttributeNode) {
        try {
          Object value = ((AttributeNode)obj).get(object);
          new InspectFrame(value);
        }
        catch (Exception ex) {
          System.err.println("Could not access " + obj);
        }
      }

      // Every non-null selection is also printed to standard output, whatever its type.
      System.out.println(obj);
    }
  }

}
