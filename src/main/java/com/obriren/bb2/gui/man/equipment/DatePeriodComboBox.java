package com.obriren.bb2.gui.man.equipment;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.man.ManufacturingUtil;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JList;

/**
 * Picks a period unit ("YEAR", "MONTH", "WEEK", "DAY", "HOUR", ...). The items are the unit keys
 * themselves; the list shows their localized names.
 */
@SuppressWarnings("serial")
public class DatePeriodComboBox extends JComboBox {

	public DatePeriodComboBox(String[] periods) {
		super(periods);
		this.setRenderer(new DefaultListCellRenderer() {
			public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
					boolean cellHasFocus) {
				// The super call sets colours and the default text; only the text is replaced.
				super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
				// Null items keep the default rendering.
				if (!ClientUtil.isNullObject(value)) {
					setText(getI18nString(value.toString()));
				}
				return this;
			}
		});
	}

	/**
	 * The localized name of the period unit; an empty unit gives "".
	 */
	public static String getI18nString(String period) {
		if (period == null || period.trim().length() == 0)
			return "";
		// The key is built from the trimmed, upper-cased unit: " month" gives
		// "DatePeriodComboBox.MONTH". The items stay the raw keys, so the selected item is the
		// key, not the shown name.
		return ManufacturingUtil.getString("DatePeriodComboBox." + period.trim().toUpperCase());
	}
}
