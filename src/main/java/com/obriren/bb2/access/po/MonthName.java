package com.obriren.bb2.access.po;

import com.obriren.bb2.common.BB2TimeFactory;

import java.util.Calendar;

/**
 * The English three-letter month names the GL month codes are made of ("JAN24" is January 2024).
 * Months are numbered as in Calendar, January being 0.
 */
public class MonthName {

	private static final MonthName instance = new MonthName();

	private static final String[] NAMES = { "JAN", "FEB", "MAR", "APR", "MAY", "JUN", "JUL", "AUG", "SEP", "OCT",
			"NOV", "DEC" };

	private MonthName() {
	}

	public static MonthName getInstance() {
		return instance;
	}

	/** "JAN" for 0 up to "DEC" for 11; "" for other numbers. */
	public String getMonthName(int month) {
		if (month < 0 || month >= NAMES.length) {
			return "";
		}
		return NAMES[month];
	}

	/** 0 for "JAN" up to 11 for "DEC", in any case; -1 for other texts. */
	public int getMonth(String monthName) {
		if (monthName != null) {
			for (int i = 0; i < NAMES.length; i++) {
				// Input is trimmed and compared without regard to case, so " mar " gives 2; null
				// skips the loop and gives -1.
				if (NAMES[i].equalsIgnoreCase(monthName.trim())) {
					return i;
				}
			}
		}
		return -1;
	}

	/** The code of the current month, e.g. "JAN24". */
	public String getCurrentYearCode() {
		Calendar cal = Calendar.getInstance();
		cal.setTime(BB2TimeFactory.getBB2Time());
		// Takes the last two digits of a four-digit year: 2024 gives "24", so March 2024 yields
		// "MAR24". The default Calendar's time zone decides the month.
		return getMonthName(cal.get(Calendar.MONTH)) + String.valueOf(cal.get(Calendar.YEAR)).substring(2, 4);
	}
}
