/*
 * Combo box of priority codes whose renderer replaces each code with a translated label.
 * getLabelString builds a resource key from the value and falls back to the raw text when no
 * translation exists.
 */
package com.obriren.bb2.gui.base;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.i18n.BB2Translator;

import java.awt.Component;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JList;

public class ECRPriorityComboBox extends JComboBox{
    public ECRPriorityComboBox(String[] item) {
        super();
        setModel(new DefaultComboBoxModel<String>(item));
        translate();
    }
    
    public ECRPriorityComboBox() {
        super();
        // These are the default codes; "00" is not the "0" that getLabelString remaps.
        String[] item = {"00","1","2","3"};
        setModel(new DefaultComboBoxModel<String>(item));
        translate();
    }
    
	private void translate() {
        setRenderer(new DefaultListCellRenderer() {
            @Override
            public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
            	super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
                // getLabelString calls toString on the value, so null values keep the default
                // rendering.
                if (value != null)
                    setText(getLabelString(value));
                return this;
            }
        });
	}
	
	public static String getLabelString(Object value) {
		String text;
        String str;
        if(!ClientUtil.isNullObject(value.toString())) {
            // A "0" code is shown with the label of "3".
            if("0".equals(value.toString())) value = "3";
	        // Spaces and slashes are stripped from the value, so "1" gives the key
	        // "ECRPriorityComboBox.1".
	        text = new StringBuilder("ECRPriorityComboBox.").append(value.toString().replaceAll(" ", "").replaceAll("/", "")).toString();
	        str = BB2Translator.getString(text);
	        // A translation equal to the key is treated as missing, and the raw value is shown
	        // instead.
	        if(str.equals(text))  return value.toString();
	        else  return str;
        } else {
        	return "";
        }
	}
}
