package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.i18n.BB2Translator;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JList;

/**
 * Choice of which date of an order a search is on ("PO DATE", "DUEDATE"...); the items stay the
 * codes and are shown translated.
 */
@SuppressWarnings("serial")
public class DateTypeComboBox extends JComboBox {

	public DateTypeComboBox() {
		super();
		translate();
	}

	public DateTypeComboBox(String[] dateTypes) {
		super(dateTypes);
		translate();
	}

	private void translate() {
		setRenderer(new DefaultListCellRenderer() {
			public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
					boolean cellHasFocus) {
				// The default renderer sets the colours and the selection look first; only the
				// text is replaced, so the model keeps the codes.
				super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
				if (value != null) {
					setText(getI18nString(value.toString()));
				}
				return this;
			}
		});
	}

	/**
	 * The label of a date type, keyed "DateTypeComboBox." and the type without spaces ("PO DATE"
	 * looks up "DateTypeComboBox.PODATE"); a type without a translation is shown as it is.
	 */
	public static String getI18nString(String dateType) {
		// A null item renders as an empty label.
		if (dateType == null) {
			return "";
		}
		String key = "DateTypeComboBox." + dateType.replaceAll(" ", "");
		String text = BB2Translator.getString(key);
		// A translator answer that is null or the key itself counts as missing, and the raw type
		// is shown.
		return text == null || text.equals(key) ? dateType : text;
	}
}
