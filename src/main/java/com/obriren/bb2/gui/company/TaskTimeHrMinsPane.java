package com.obriren.bb2.gui.company;

import java.awt.BorderLayout;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A label and a choice of one part of a task's time: the hour (0-23), the minute (0-59) or the
 * date of the month (1-31). The first, empty item means "every".
 */
public class TaskTimeHrMinsPane extends JPanel {

	public static final int HOUR = 0;
	public static final int MINUTE = 1;
	public static final int DATE = 2;

	private JLabel lbText = new JLabel();

	private JComboBox cbValue = new JComboBox();

	public TaskTimeHrMinsPane() {
		super(new BorderLayout(4, 0));
		add(cbValue, BorderLayout.CENTER);
		add(lbText, BorderLayout.EAST);
	}

	public void setText(String text) {
		lbText.setText(text);
	}

	/**
	 * Fills the choice with the values of the given part (HOUR, MINUTE or DATE).
	 */
	public void setComboBoxValue(int type) {
		int from = 0;
		int to = 59;
		if (type == HOUR) {
			to = 23;
		} else if (type == DATE) {
			from = 1;
			to = 31;
		}
		cbValue.removeAllItems();
		cbValue.addItem("");
		for (int i = from; i <= to; i++) {
			cbValue.addItem(String.valueOf(i));
		}
	}

	/**
	 * Selects the value; one that is not in the choice (or null) selects the empty item.
	 */
	public void setValue(String value) {
		String v = value == null ? "" : value.trim();
		cbValue.setSelectedItem(v);
		if (!v.equals(cbValue.getSelectedItem()))
			cbValue.setSelectedItem("");
	}

	public String getValue() {
		Object value = cbValue.getSelectedItem();
		return value == null ? "" : value.toString();
	}

	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		cbValue.setEnabled(enabled);
	}
}
