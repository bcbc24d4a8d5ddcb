/*
 * Display field that keeps the raw code as its text but shows the label MiscDocTypeWithAllCombobox
 * gives it; null is stored as empty.
 */
package com.obriren.bb2.gui.base;

import com.obriren.bb2.gui.swing.DisplayTextField;

public class MiscDocTypeTextField extends DisplayTextField {
	String value = "";
	
	public String getText(){
		return value;
	}
	
	public void setText(String text){
		value = text == null ? "" : text;
		super.setText(text == null ? "" : MiscDocTypeWithAllCombobox.getLabelString(text));
	}
}
