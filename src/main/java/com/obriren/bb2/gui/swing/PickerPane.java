/*
 * Text field with a picker button to its right. Callers attach their own action through getButton
 * and read or write the text with getText and setText.
 */
package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.IconStore;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * <p> PickerPane </p>
 * The default UI of Picker
 */
public class PickerPane extends JPanel
{
  BB2UIButton btnPicker = new BB2UIButton(IconStore.PICK_PN_ICON);//default icon

  JTextField txtField = new JTextField();


  public String getText()
  {
    return txtField.getText();
  }

  public void setText(String text)
  {
    txtField.setText(text);
  }

  public PickerPane()
  {
    this.setLayout(new BorderLayout());
    // BorderLayout places it in the center by default, so the field stretches while the button
    // keeps its width.
    this.add(txtField);
    this.add(btnPicker, BorderLayout.EAST);

  }


  public BB2UIButton getButton()
  {
    return btnPicker;
  }

  public JTextField getTextField()
  {
    return txtField;
  }
}
