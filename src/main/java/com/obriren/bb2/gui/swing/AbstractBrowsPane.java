/*
 * Lays out a label, a text field and a browse button in one row; subclasses supply the label text
 * and the browse action, and may swap the text field through setTxt. The constructor calls these
 * hooks, so they run before a subclass's own field initializers.
 */
package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.IconStore;

import java.awt.BorderLayout;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public abstract class AbstractBrowsPane extends JPanel {
  public static final String MAOHAO = ":";
  protected JTextField txt;
  private BrowserButton btBrows;
  private JLabel label;

  public AbstractBrowsPane() {
    btBrows = new BrowserButton() {
      public void onClick() {
        showBrows();
      }
    };
    label = new JLabel();

    setLayout(new BorderLayout());
    // Must run before txt is added; an override can put a BooleanTextField here in place of the
    // default DisplayTextField.
    setTxt();

    add(txt, java.awt.BorderLayout.CENTER);
    add(btBrows, java.awt.BorderLayout.EAST);
    btBrows.setIcon(getButtonIcon());
    // Decided once, from the text at construction; later setText calls leave the button state
    // unchanged.
    btBrows.setEnabled(isBrows());
    label.setText(getLabelValue() + MAOHAO);
    add(label, java.awt.BorderLayout.WEST);
  }

  public void setText(String value) {
    txt.setText(value);
  }

  public void setText(Object value) {
    // Only a Boolean sent to a BooleanTextField goes through setValue; anything else is shown
    // through toString, so the value must be non-null.
    if (txt instanceof BooleanTextField && value instanceof Boolean) {
      ((BooleanTextField)txt).setValue((Boolean)value);
    } else {
      txt.setText(value.toString());
    }
  }


  public void setHorizontalAlignment(int alignment) {
    txt.setHorizontalAlignment(alignment);
  }

  abstract String getLabelValue();

  abstract void showBrows();


  public boolean isBrows() {
    String txtValue = txt.getText();
    if (txtValue == null) {
      return false;
    } else {
      return true;
    }
  }

  public Icon getButtonIcon() {
    return IconStore.BROWSE_ICON;
  }

  public String getText() {
    return txt.getText();
  }

  public void setTxt() {
    txt = new DisplayTextField();
  }
}
