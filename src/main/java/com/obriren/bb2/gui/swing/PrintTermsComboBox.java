package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.base.GeneralUtil;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JList;

/**
 * Which terms and conditions go with a printed order: none, the summary text, or the whole terms
 * document appended after the order.
 */
public class PrintTermsComboBox extends JComboBox {

	/**
	 * These values are what the combo box holds and also the suffixes of the translation keys, so
	 * renaming one needs a matching key.
	 */
	public static final String None = "NONE";
	public static final String Summary = "SUMMARY";
	public static final String All = "ALL";

	public PrintTermsComboBox(){
		// The stored items are the English constants; only the renderer shows translated text.
		super(new String[]{None, Summary, All});
		this.setRenderer(new DefaultListCellRenderer(){
            public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
                // The default renderer sets the colours first, and only the text is swapped for
                // the translated label.
                super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
                if (value != null) {
                    setText(getLabelString(value.toString()));
                }
                return this;
            }
        });
	}

	/**
	 * "SUMMARY" looks up "PrintTermsComboBox.SUMMARY"; without a translation the item is shown as
	 * it is.
	 */
	private String getLabelString(String text){
    	String s = "PrintTermsComboBox." + text;
    	String lableText = GeneralUtil.getString(s);
    	// A result equal to the key is taken to mean there is no translation.
    	if(s.equals(lableText)){
    		return text;
    	}
    	return lableText;
	}
}
