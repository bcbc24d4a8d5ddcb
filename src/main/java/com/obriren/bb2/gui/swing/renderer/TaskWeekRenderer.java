package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.gui.ClientUtil;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renders a task's days of the week ("1,3", 1 is Sunday) as the names of the days.
 */
public class TaskWeekRenderer extends DefaultTableCellRenderer {

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		// Non-string and blank values keep the text the parent set.
		if (value instanceof String && !((String) value).trim().equals(""))
			setText(getLabelText((String) value));
		return this;
	}

	private String getLabelText(String text) {
		String[] weekDays = ClientUtil.getWeekDayString();
		StringBuffer result = new StringBuffer();
		// Example: "1,3" gives the first and third names from getWeekDayString, joined by commas;
		// a part like "x" stays as typed.
		String[] days = text.split(",");
		for (String s : days) {
			String label = s.trim();
			try {
				int day = Integer.parseInt(label);
				// days outside 1 to 7 are shown as they are
				if (day >= 1 && day <= weekDays.length)
					label = weekDays[day - 1];
			} catch (NumberFormatException e) {
			}
			if (result.length() > 0)
				result.append(",");
			result.append(label);
		}
		return result.toString();
	}
}
