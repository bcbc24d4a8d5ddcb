/*
 * A three-entry combo box whose first entry, null, lets the user choose no value. Its renderer
 * shows that entry as blank and the two Booleans as localized yes or no text.
 */
package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.ClientUtil;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JList;

/**
 * Choice of no value, yes (Boolean.TRUE) or no (Boolean.FALSE), shown as blank, yes and no.
 */
@SuppressWarnings("serial")
public class BooleanComboBox extends JComboBox {

	public BooleanComboBox() {
		super(new Object[] { null, Boolean.TRUE, Boolean.FALSE });
		setRenderer(new DefaultListCellRenderer() {
			public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
					boolean cellHasFocus) {
				super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
				if (ClientUtil.isNullObject(value)) {
					// A single space rather than empty text keeps the blank row at normal height.
					setText(" ");
				} else {
					setText(YesNoComboBox.getI18nString(((Boolean) value).booleanValue()));
				}
				return this;
			}
		});
	}
}
