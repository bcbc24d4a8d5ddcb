/*
 * Formats dates for chart labels in the client locale: an abbreviated month name, a two-digit
 * year-month, or a four-digit year with a localized marker. The String overloads first ask the
 * accounting server for the first date of the given month.
 */
package com.obriren.bb2.gui.company.dashboard;

import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.server.AccountingServerActionManager;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DashboardUtil {

	public static String getMonthName(Date date) {
		SimpleDateFormat monthFormat = new SimpleDateFormat("MMM", ClientContext
				.getLocale());
		return monthFormat.format(date);
	}

	/**
	 * If the server call fails, the exception is shown and an empty string is returned.
	 */
	public static String getMonthName(String monthYear) {
		Date date = null;
		try {
			date = AccountingServerActionManager.getInstance()
					.getMonthFirstDate(monthYear);
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
			return "";
		}
		return getMonthName(date);
	}
	
	public static String getShortYearMonth(String monthYear) {
		Date date = null;
		try {
			date = AccountingServerActionManager.getInstance()
					.getMonthFirstDate(monthYear);
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
			return "";
		}
		return getShortYearMonth(date);
	}

	public static String getShortYearMonth(Date date) {
		// The pattern gives a two-digit year, a hyphen and a two-digit month.
		SimpleDateFormat format = new SimpleDateFormat("yy-MM", ClientContext.getLocale());
		return format.format(date);
	}

	public static String getYearName(Date date) {
		final String YEAR_MARKER = CompanySettingsUtil
				.getString("AbstractBarChart.YEAR"); //$NON-NLS-1$
		SimpleDateFormat yearFormat = new SimpleDateFormat(
				"yyyy'" + YEAR_MARKER + "'", ClientContext.getLocale());
		return yearFormat.format(date);
	}
}
