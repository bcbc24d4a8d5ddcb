/*
 * Shows combo box items through translated labels while the model keeps the raw values;
 * getLabelString does the lookup and can be called on its own to produce the same text.
 */
package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.i18n.BB2Translator;

import java.awt.Component;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JList;

public class ExchangeRateTypeComboBox extends JComboBox {

    public ExchangeRateTypeComboBox() {
        super();
        translate();
    }

    public ExchangeRateTypeComboBox(String[] statusItem) {
        super();
        setModel(new DefaultComboBoxModel<String>(statusItem));
        translate();
    }
    
    private void translate(){
        // The renderer changes only what is displayed, so getSelectedItem still returns the
        // untranslated value.
        this.setRenderer(new DefaultListCellRenderer(){
            public Component getListCellRendererComponent(
                    JList list,
                    Object value,
                    int index,
                    boolean isSelected,
                    boolean cellHasFocus)
            {
                super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
                // Null values are not passed to getLabelString, which calls toString on its
                // argument.
                if(value != null){
                   setText(getLabelString(value));
                
                }
                return this;
            }
        });
    }

    public static String getLabelString(Object value) {
        if (!ClientUtil.isNullObject(value.toString().trim())) {
        	// The key drops spaces and slashes and is upper-cased, so "Spot Rate" becomes
        	// ExchangeRateTypeComboBox.SPOTRATE; a result equal to the key falls back to the raw
        	// value.
        	String text ="ExchangeRateTypeComboBox." + value.toString().replaceAll(" ", "").replaceAll("/","").toUpperCase();
        	String str = BB2Translator.getString(text);
        	if (str.equals(text)) return value.toString();
        	else return str;
        } else return "";
	}
}
