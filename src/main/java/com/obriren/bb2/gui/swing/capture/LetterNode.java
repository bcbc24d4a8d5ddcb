/*
 * Small 16x16 numbered marker node, first labelled "1", custom-drawn with a pale yellow fill, a
 * gray outline and a bold label. Its quick-setting panel is a text field that renames the node,
 * and its EditorElement color is the label color.
 */
package com.obriren.bb2.gui.swing.capture;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import twaver.ResizableNode;
import twaver.swing.LabelValueLayout;

public class LetterNode extends ResizableNode implements EditorElement {
  public LetterNode() {
    super();
    setSize(16, 16);
    setName("1");
    putLabelHighlightable(false);
    putLabelPosition(1);
    putLabelFont(getLabelFont().deriveFont(Font.BOLD));

    putCustomDraw(true);
    putCustomDrawShapeFactory(1);
    putCustomDrawAntialias(true);
    putCustomDrawFill(true);
    putCustomDrawFillColor(new Color(255, 254, 197));
    putCustomDrawOutlineColor(Color.gray);
  }

  public Component getQuichSettingComponent() {
    final JTextField txtLetter = new JTextField();
    txtLetter.setColumns(15);
    txtLetter.setText(getName());
    // The name changes only when an action event fires (Enter in the field), not on each
    // keystroke.
    txtLetter.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        setName(txtLetter.getText());
      }
    });
    JPanel pane = new JPanel(new LabelValueLayout(10, 0, false));
    pane.add(new JLabel("Text:"));
    pane.add(txtLetter);

    // Deferred until the current event has been handled, so the caller can add the returned panel
    // before focus is requested. The whole text is selected, so typing "2" replaces the "1".
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        txtLetter.selectAll();
        txtLetter.requestFocus();
      }
    });
    return pane;
  }

  public Color getColor() {
    return getLabelColor();
  }

  public void setColor(Color color) {
    putLabelColor(color);
  }
}
