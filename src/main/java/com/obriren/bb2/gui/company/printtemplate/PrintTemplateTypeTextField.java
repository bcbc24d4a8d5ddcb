/*
 * Keeps the raw print template type in value while displaying its localized label, so getText
 * returns the stored value and not the text on screen.
 */
package com.obriren.bb2.gui.company.printtemplate;

import com.obriren.bb2.gui.swing.DisplayTextField;

public class PrintTemplateTypeTextField extends DisplayTextField {

    String value = "";

    @Override
    public String getText() {
        return this.value;
    }

    @Override
    public void setText(String text) {
        this.value = text;
        super.setText(PrintTemplateTypeComboBox.getLabelString(text));
    }

}
