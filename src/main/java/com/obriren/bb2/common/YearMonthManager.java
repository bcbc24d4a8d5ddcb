package com.obriren.bb2.common;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Calendar arithmetic on the month codes of the general ledger: the English month abbreviation and
 * the two-digit year, "JAN24" for January 2024. Used where a month has no GL month of its own.
 */
public class YearMonthManager {

	/**
	 * Five characters, three for the month and two for the year; parse relies on this length.
	 */
	private static final String PATTERN = "MMMyy";

	/** The code of the month holding the date, e.g. "JAN24". */
	public static String getYearMonth(Date date) {
		return getYearMonth(date, false);
	}

	/**
	 * The code of the month holding the date; with mixedCase true as "Jan24", else as "JAN24".
	 */
	public static String getYearMonth(Date date, boolean mixedCase) {
		if (date == null) {
			return "";
		}
		// A new formatter on each call, because SimpleDateFormat is not thread-safe;
		// Locale.ENGLISH fixes the month names whatever the default locale.
		String code = new SimpleDateFormat(PATTERN, Locale.ENGLISH).format(date);
		return mixedCase ? code : code.toUpperCase();
	}

	/** The first day (at midnight) of the month of the code; null when the text is no month code. */
	public static Date getMonthFirstDate(String monthYear) {
		Calendar cal = parse(monthYear);
		return cal == null ? null : cal.getTime();
	}

	/** The last moment of the last day of the month of the code; null when the text is no month code. */
	public static Date getMonthEndDate(String monthYear) {
		Calendar cal = parse(monthYear);
		if (cal == null) {
			return null;
		}
		// Moves from day 1 to the month's last day, e.g. "FEB24" gives 29 February 2024,
		// 23:59:59.999.
		cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
		cal.set(Calendar.HOUR_OF_DAY, 23);
		cal.set(Calendar.MINUTE, 59);
		cal.set(Calendar.SECOND, 59);
		cal.set(Calendar.MILLISECOND, 999);
		return cal.getTime();
	}

	/**
	 * The codes of the months from the month of the first date to the month of the second, both
	 * included, in calendar order; empty when the first month comes after the second.
	 */
	public static Set<String> getYearMonths(Date from, Date to) {
		Set<String> result = new LinkedHashSet<String>();
		if (from == null || to == null) {
			return result;
		}
		// Uses the default time zone, so a date near midnight can fall in a different month than
		// it would in another zone.
		Calendar cal = Calendar.getInstance();
		cal.setTime(from);
		// Only year and month are compared below; day 1 keeps every month step uniform.
		cal.set(Calendar.DAY_OF_MONTH, 1);
		Calendar end = Calendar.getInstance();
		end.setTime(to);
		// Months counted from year 0, e.g. March 2024 is 2024*12+2 = 24290. From 15 Nov 2023 to 3
		// Feb 2024 this yields NOV23, DEC23, JAN24, FEB24.
		int last = end.get(Calendar.YEAR) * 12 + end.get(Calendar.MONTH);
		while (cal.get(Calendar.YEAR) * 12 + cal.get(Calendar.MONTH) <= last) {
			result.add(getYearMonth(cal.getTime()));
			cal.add(Calendar.MONTH, 1);
		}
		return result;
	}

	/** The first day of the month of the code, as a calendar; null when the text is no month code. */
	private static Calendar parse(String monthYear) {
		// Surrounding spaces are allowed; anything other than five characters after trimming, such
		// as "JAN2024", returns null.
		if (monthYear == null || monthYear.trim().length() != PATTERN.length()) {
			return null;
		}
		String text = monthYear.trim();
		// Turns "JAN24" or "jan24" into "Jan24", the form the pattern prints.
		text = text.substring(0, 1).toUpperCase() + text.substring(1, 3).toLowerCase() + text.substring(3);
		SimpleDateFormat format = new SimpleDateFormat(PATTERN, Locale.ENGLISH);
		format.setLenient(false);
		try {
			Calendar cal = Calendar.getInstance();
			// Two-digit years map into a window around the present, so "24" reads as 2024.
			cal.setTime(format.parse(text));
			cal.set(Calendar.DAY_OF_MONTH, 1);
			cal.set(Calendar.HOUR_OF_DAY, 0);
			cal.set(Calendar.MINUTE, 0);
			cal.set(Calendar.SECOND, 0);
			cal.set(Calendar.MILLISECOND, 0);
			return cal;
		} catch (ParseException ex) {
			return null;
		}
	}
}
