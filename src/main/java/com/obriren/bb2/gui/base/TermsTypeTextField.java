/*
 * Text field that displays a terms-type code as its translated label while getText still returns
 * the code last set.
 */
package com.obriren.bb2.gui.base;

import com.obriren.bb2.gui.swing.DisplayTextField;

public class TermsTypeTextField extends DisplayTextField {
    String value = "";
    @Override
    public void setText(String text) {
        value = text;
        super.setText(TermsTypeComboBox.getLabelString(text));
    }
    
    @Override
    public String getText() {
        return value;
    }
}
