/*
 * Combo box choosing between "Line-Item" and "Overall". It shows translated labels and is read or
 * set as a boolean, where true means Overall.
 */
package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.base.GeneralUtil;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JList;

public class PrintOverallComboBox extends JComboBox {
	public PrintOverallComboBox(){
		super(new String[]{"Line-Item","Overall"}); 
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
	
	/**
	 * Removes spaces, slashes and hyphens to form the key. For example, "Line-Item" gives
	 * "PrintOverallComboBox.LineItem". When GeneralUtil.getString returns the key itself,
	 * "LineItem" is shown.
	 */
	private String getLabelString(String text){ 
    	text = text.toString().replaceAll(" ", "").replaceAll("/", "").replaceAll("-", "");
    	String s = "PrintOverallComboBox." + text;
    	String lableText = GeneralUtil.getString(s);
    	if(s.equals(lableText)){
    		return text;
    	}
    	return lableText;
	}
	public boolean getValue(){
		// Any selection other than "Overall" reads as false.
		return this.getSelectedItem().equals("Overall");
	}
	public void setValue(boolean value){
		if(value) this.setSelectedItem("Overall");
		else this.setSelectedItem("Line-Item");
	}
	
}
