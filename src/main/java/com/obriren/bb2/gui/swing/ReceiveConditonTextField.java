/*
 * Display field whose getText returns the raw receive-condition value last set, while the screen
 * shows that value's localized label.
 */
package com.obriren.bb2.gui.swing;

public class ReceiveConditonTextField extends DisplayTextField {

    private String value = "";

    public ReceiveConditonTextField() {

    }

    @Override
    public String getText(){
        return this.value;
    }

    @Override
    public void setText(String value){
        this.value = value;
        super.setText(ReceiveConditonComboBox.getLabelString(value));
    }
}
