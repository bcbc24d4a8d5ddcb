/*
 * Two-choice combo box between "Original Order" and "Unfilled Order". It shows translated labels
 * and is read or set as a boolean, where true means Original Order.
 */
package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.base.GeneralUtil;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JList;

/**
 * List the completed items
 */
public class PrintCompletedItemsComboBox extends JComboBox {
	public PrintCompletedItemsComboBox(){
		super(new String[]{Original_Order,Unfilled_Order});
		this.setRenderer(new DefaultListCellRenderer(){
            public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
                super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
                if (value != null) {
                    setText(getLabelString(value.toString()));
                }
                return this;
            }
        });
	}
	public static final String Original_Order = "Original Order";
	public static final String Unfilled_Order = "Unfilled Order";
	/**
	 * Strips spaces and slashes to build a resource key. For example, "Original Order" gives
	 * "PrintCompletedItemsComboBox.OriginalOrder". If GeneralUtil.getString returns the key
	 * unchanged, the stripped text "OriginalOrder" is shown.
	 */
	private String getLabelString(String text){ 
    	text = text.toString().replaceAll(" ", "").replaceAll("/", "");
    	String s = "PrintCompletedItemsComboBox." + text;
    	String lableText = GeneralUtil.getString(s);
    	if(s.equals(lableText)){
    		return text;
    	}
    	return lableText;
	}
	public boolean getValue(){
		// Any selection other than Original Order reads as false.
		return this.getSelectedItem().equals(Original_Order);
	}
	public void setValue(boolean value){
		if(value) this.setSelectedItem(Original_Order);
		else this.setSelectedItem(Unfilled_Order);
	}
	
}
