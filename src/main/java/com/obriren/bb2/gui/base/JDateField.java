package com.obriren.bb2.gui.base;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JFormattedTextField;
import javax.swing.text.DateFormatter;

/**
 * A field for a date with time, typed as "yyyy-MM-dd HH:mm". An empty field holds no date.
 */
public class JDateField extends JFormattedTextField {
	public static final String PATTERN = "yyyy-MM-dd HH:mm";

	public JDateField() {
		super(new DateFormatter(new SimpleDateFormat(PATTERN)));
		setColumns(14);
	}

	/**
	 * The date typed; null when the field is empty or holds no valid date.
	 */
	public Date getDate() {
		// Blank text gives null directly, without parsing.
		if (getText() == null || getText().trim().length() == 0) {
			return null;
		}
		try {
			// This parses the text into the value. When parsing fails, the method returns null and
			// leaves the text as typed.
			commitEdit();
		} catch (ParseException ex) {
			return null;
		}
		return (Date) getValue();
	}

	public void setDate(Date date) {
		setValue(date);
	}
}
