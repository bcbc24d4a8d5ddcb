package com.obriren.bb2.gui.swing;

/**
 * 
 * This class is a customized JTextField, it  
 * will translate the text to other language.
 *
 */
public class PartNumberGenerateTypeTextField extends DisplayTextField {
    /**
     * The raw, untranslated value is kept here so that getText returns what was set, not the label
     * on screen.
     */
    String value = "";
    /**
     * Set the text, the translated label is displayed on UI
     * @param t text
     */
    public void setText(String t)
    {
      value=t;
      super.setText(PartNumberGenerateTypeComboBox.getLabelString(t));
    }
    /**
     * Get the text that be set by setText 
     * @return the text that be set by setText
     */
    public String getText()
    {
      return value;
    }
    
}
