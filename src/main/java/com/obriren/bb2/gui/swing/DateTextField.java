package com.obriren.bb2.gui.swing;

import java.util.Date;

/**
 * Read-only field that shows a date in the local date format and keeps the date itself.
 */
@SuppressWarnings("serial")
public class DateTextField extends DisplayTextField {

	private Date date = null;

	public DateTextField() {
		super();
	}

	/** Shows the date; null shows nothing. */
	public void setDate(Date date) {
		this.date = date;
		// This goes through the Object overload, so the date shows in the local format and null
		// shows empty.
		setText((Object) date);
	}

	public Date getDate() {
		return date;
	}
}
