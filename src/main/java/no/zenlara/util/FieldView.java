/*
 * A Swing panel that shows one reflected field of an object: its declaration, its value read once
 * in the constructor, and an Edit button. The labels are not refreshed after construction. Edit
 * opens a new InspectFrame on the object that owns the field, not on the field's value.
 */
package no.zenlara.util;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.Field;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import no.zenlara.util.awt.GBConstraints;

public class FieldView extends JPanel implements ActionListener {
  JLabel name;
  JLabel valueView;
  JButton edit;

  Field field;
  /**
   * Stays null when reading fails, so null here can mean either a null field or an unreadable one.
   */
  Object value = null;
  Object object;

  public FieldView(Field field, Object object) {
    this.field = field;
    this.object = object;

    // Field.toString gives the full declaration, with modifiers, type and declaring class.
    name = new JLabel(field.toString());
    // Any failure while reading falls back to "Not Accessible". That includes an inaccessible
    // field; a null value is shown as "null".
    try {
      value = this.field.get(this.object);
      valueView = new JLabel(String.valueOf(value));
    }
    catch (Exception e) {
      valueView = new JLabel("Not Accessible");
    }

    setLayout(new GridBagLayout());
    add(name, GBConstraints.create(
        GBConstraints.gridPos(0, 0),
        GBConstraints.gridSize(1, 1),
        GBConstraints.weight(1, 1),
        GBConstraints.insets(2),
        GBConstraints.anchor(GridBagConstraints.WEST),
        GBConstraints.fill(GridBagConstraints.HORIZONTAL)));
    add(valueView, GBConstraints.create(
        GBConstraints.gridPos(0, 1),
        GBConstraints.gridSize(1, 1),
        GBConstraints.weight(1, 1),
        GBConstraints.insets(2),
        GBConstraints.anchor(GridBagConstraints.WEST),
        GBConstraints.fill(GridBagConstraints.HORIZONTAL)));

    if (valueView != null) {
      JButton button = new JButton("Edit");
      button.addActionListener(this);

      add(button, GBConstraints.create(
          GBConstraints.gridPos(0, 2),
          GBConstraints.gridSize(1, 1),
          GBConstraints.weight(1, 1),
          GBConstraints.insets(2),
          GBConstraints.anchor(GridBagConstraints.WEST),
          GBConstraints.fill(GridBagConstraints.HORIZONTAL)));
    }
  }

  public void actionPerformed(ActionEvent e) {
    // Each click opens a separate frame; nothing here tracks or closes earlier ones.
    new InspectFrame(object);
  }
}
