package com.obriren.bb2.scheduler;

import java.util.Calendar;
import java.util.Date;

/**
 * When a scheduled task runs. Each field is a comma separated list of numbers, such as "1,15";
 * an empty field matches every value. Months count from 1 (January), days of the week from 1
 * (Sunday, as Calendar.DAY_OF_WEEK), dates from 1, hours 0 to 23 and minutes 0 to 59.
 */
public class TaskTime {

	private String month = "";
	private String date = "";
	private String day = "";
	private String hour = "";
	private String min = "";

	public void setMonth(String month) {
		this.month = month;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setDay(String day) {
		this.day = day;
	}

	public void setHour(String hour) {
		this.hour = hour;
	}

	public void setMin(String min) {
		this.min = min;
	}

	/**
	 * True when the given moment, to the minute, matches every field.
	 */
	public boolean onTime(Date time) {
		// Uses the default time zone of the JVM.
		Calendar cal = Calendar.getInstance();
		cal.setTime(time);
		// Calendar.MONTH counts from 0, so 1 is added: in January the month field must hold "1".
		// Seconds are ignored.
		return matches(month, cal.get(Calendar.MONTH) + 1)
				&& matches(date, cal.get(Calendar.DATE))
				&& matches(day, cal.get(Calendar.DAY_OF_WEEK))
				&& matches(hour, cal.get(Calendar.HOUR_OF_DAY))
				&& matches(min, cal.get(Calendar.MINUTE));
	}

	private static boolean matches(String field, int value) {
		// Null matches everything too.
		if (field == null || field.trim().length() == 0)
			return true;
		// " 9, 17" as the hour matches 9:xx and 17:xx. A range such as "9-17" is no number and
		// matches nothing.
		String[] items = field.split(",");
		for (int i = 0; i < items.length; i++) {
			try {
				if (Integer.parseInt(items[i].trim()) == value)
					return true;
			} catch (NumberFormatException e) {
				// an item that is no number matches nothing
			}
		}
		return false;
	}
}
