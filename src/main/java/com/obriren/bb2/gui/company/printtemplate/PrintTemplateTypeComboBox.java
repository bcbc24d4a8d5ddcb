/*
 * Lists the values of Constant.PrintTemplateType through the class-driven base combo box and shows
 * each one as a localized label rather than its raw text. The renderer and the text field in this
 * package both get the label from the static getLabelString. getLabelString builds a lookup key
 * from the value and falls back to the raw value when no translation is found.
 */
package com.obriren.bb2.gui.company.printtemplate;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.swing.ClassGenerateComboBox;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

public class PrintTemplateTypeComboBox extends ClassGenerateComboBox {
	public PrintTemplateTypeComboBox(){
		super();
        setRenderer(new DefaultListCellRenderer() {
            @Override
            public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
                super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
                // A null item keeps the text the default renderer already set, so getLabelString
                // is not asked to render it.
                if (value != null) {                	
                    setText(getLabelString(value));
                }
                return this;
            }
        });
    }

	@Override
	protected Class getClazz() {
		return Constant.PrintTemplateType.class;
	}
	
	 /**
	  * Example: value X gives key "PrintTemplateTypeComboBox.X". If CompanySettingsUtil returns
	  * that same key (compared ignoring case), it is treated as untranslated and "X" is returned.
	  * A null value gives an empty string.
	  */
	 public static String getLabelString(Object value) {
        if (value == null){
        	return "";
        }
        String text = new StringBuilder("PrintTemplateTypeComboBox.").append(value.toString()).toString();
        String returnText = CompanySettingsUtil.getString(text);
        if (text.equalsIgnoreCase(returnText)){
        	return value.toString();
        }
        return returnText;
	}
}
