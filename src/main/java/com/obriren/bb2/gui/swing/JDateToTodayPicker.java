package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.ClientUtil;

import java.util.Date;

/**
 * "To" date of a date range: defaults to today, and the selected date reaches the end of its day so
 * the whole day is included.
 */
@SuppressWarnings("serial")
public class JDateToTodayPicker extends JDatePicker {

	public JDateToTodayPicker() {
		super();
	}

	@Override
	public Date getSelectedDate() {
		Date date = super.getSelectedDate();
		// A null selection is returned as null rather than handed to ClientUtil.
		return date == null ? null : ClientUtil.getDateNearNextDay(date);
	}
}
