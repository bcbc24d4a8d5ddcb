package com.obriren.bb2.gui.swing;

import java.awt.Component;
import java.util.TimeZone;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JList;

/**
 * Choice of the time zones known to Java; the items are TimeZone objects shown with their offset.
 */
public class TimeZoneComboBox extends JComboBox {

	public TimeZoneComboBox() {
		super(TimeZoneList.getTimeZones());
		setRenderer(new DefaultListCellRenderer() {
			public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
					boolean cellHasFocus) {
				super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
				// The label comes from TimeZoneList.getLabel, so both lists show zones alike.
				if (value instanceof TimeZone)
					setText(TimeZoneList.getLabel((TimeZone) value));
				return this;
			}
		});
	}

	/**
	 * Selects the item with the same id as the given zone.
	 */
	public void setSelectedItem(Object zone) {
		if (zone instanceof TimeZone) {
			for (int i = 0; i < getItemCount(); i++) {
				// Items are matched by id, so a zone object obtained elsewhere still selects this
				// list's own item.
				if (((TimeZone) getItemAt(i)).getID().equals(((TimeZone) zone).getID())) {
					super.setSelectedItem(getItemAt(i));
					return;
				}
			}
		}
		// A non-TimeZone value, or a zone whose id is not listed, falls through to the normal
		// JComboBox behaviour.
		super.setSelectedItem(zone);
	}
}
