/*
 * Combo box for part number generate types whose items keep their raw strings while the renderer
 * shows translated labels. getLabelString does the translation and is shared with
 * PartNumberGenerateTypeTextField: it builds a translator key from the value and falls back to the
 * raw text when no translation exists.
 */
package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.i18n.BB2Translator;

import java.awt.Component;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JList;

public class PartNumberGenerateTypeComboBox extends JComboBox {
  public PartNumberGenerateTypeComboBox() {
    translate();
  }
  
  /**
   * Instantiates the PartNumberGenerateTypeComboBox
   * @param statusItem the status item
   */
  public PartNumberGenerateTypeComboBox(String[] statusItem){
    setModel(new DefaultComboBoxModel<String>(statusItem));
    translate();
  }
  private void translate()
  {
    setRenderer(new DefaultListCellRenderer(){
      public Component getListCellRendererComponent(JList list, Object value,
                                                    int index, boolean isSelected,
                                                    boolean cellHasFocus) {
        super.getListCellRendererComponent(list, value, index, isSelected,
                                         cellHasFocus);
        // Only non-null items are relabelled, since getLabelString calls toString on its argument.
        if (value != null) {
          setText(getLabelString(value));
        }
        return this;
      }
    });
  } 
  /**
  * Get String to String translation for the PartNumberGenerateTypeComboBox
  */
 public static String getLabelString(Object value)
 {
   // When ClientUtil.isNullObject matches the trimmed text, a single space is returned instead of
   // a label.
   if(!ClientUtil.isNullObject(value.toString().trim()))
   {
     // Spaces and slashes are removed and the rest is upper-cased, so "Auto / Manual" gives the
     // key "PartNumberGenerateTypeComboBox.AUTOMANUAL".
     String text = "PartNumberGenerateTypeComboBox." + value.toString().replaceAll(" ", "").replaceAll("/", "").toUpperCase();
     String str = BB2Translator.getString(text);
     // A result equal to the key is treated as a missing translation, and the raw value is shown
     // instead.
     if(str.equals(text))
       return value.toString();
     else
       return str;
   }
   else
     return " ";
 }
}
