package com.obriren.bb2.gui.swing;

import java.awt.Component;
import java.util.Arrays;
import java.util.Comparator;
import java.util.TimeZone;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;
import javax.swing.ListSelectionModel;

/**
 * List of the time zones known to Java, sorted by offset; the items are TimeZone objects.
 */
public class TimeZoneList extends JList {

	public TimeZoneList() {
		super(getTimeZones());
		setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		setCellRenderer(new DefaultListCellRenderer() {
			public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
					boolean cellHasFocus) {
				super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
				if (value instanceof TimeZone)
					setText(getLabel((TimeZone) value));
				return this;
			}
		});
	}

	/**
	 * Selects the zone with the same id and scrolls to it.
	 */
	public void setSelectItem(TimeZone zone) {
		// A null zone leaves the current selection as it is.
		if (zone == null)
			return;
		for (int i = 0; i < getModel().getSize(); i++) {
			if (((TimeZone) getModel().getElementAt(i)).getID().equals(zone.getID())) {
				setSelectedIndex(i);
				ensureIndexIsVisible(i);
				return;
			}
		}
	}

	/** All zones, by raw offset and then by id. */
	static TimeZone[] getTimeZones() {
		String[] ids = TimeZone.getAvailableIDs();
		TimeZone[] zones = new TimeZone[ids.length];
		for (int i = 0; i < ids.length; i++) {
			zones[i] = TimeZone.getTimeZone(ids[i]);
		}
		Arrays.sort(zones, new Comparator<TimeZone>() {
			public int compare(TimeZone a, TimeZone b) {
				// The raw offset leaves out daylight saving, so zones sort by standard offset.
				// Ties are broken by id, so the order does not change between runs.
				if (a.getRawOffset() != b.getRawOffset())
					return a.getRawOffset() < b.getRawOffset() ? -1 : 1;
				return a.getID().compareTo(b.getID());
			}
		});
		return zones;
	}

	/** "(GMT+08:00) Asia/Shanghai" */
	static String getLabel(TimeZone zone) {
		// Milliseconds to whole minutes: 28800000 ms gives 480, shown as "+08:00". The sign is
		// taken before abs, so -12600000 gives -210 and "-03:30".
		int offset = zone.getRawOffset() / 60000;
		// A zero offset is shown with '+'.
		char sign = offset < 0 ? '-' : '+';
		offset = Math.abs(offset);
		return String.format("(GMT%c%02d:%02d) %s", sign, offset / 60, offset % 60, zone.getID());
	}
}
