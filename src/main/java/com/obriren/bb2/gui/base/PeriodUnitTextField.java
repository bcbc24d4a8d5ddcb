package com.obriren.bb2.gui.base;

import com.obriren.bb2.gui.swing.DisplayTextField;

/**
 * <pre>
 * The text field for showing a cycle count period unit.
 * </pre> 
 */
public class PeriodUnitTextField extends DisplayTextField {

    String value = "";
    
    /**
     * Keeps the raw unit for getText while displaying its translated label.
     */
    public void setText(String t){
        this.value = t;
        super.setText(PeriodUnitComboBox.getLabelString(t));
    }
    
    public String getText(){
        return this.value;
    }

}
