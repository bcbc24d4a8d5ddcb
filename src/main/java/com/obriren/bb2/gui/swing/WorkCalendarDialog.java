/*
 * Shows one month of working hours in a read-only table, one row per day. The month field holds
 * the first day of the shown month at midnight. The arrow buttons shift it by a month and call
 * refresh, which asks the server for the company's weekly work time and for the work calendar
 * entries inside the month, then rebuilds every row. A calendar entry for a date overrides that
 * weekday's weekly time and supplies the comment. A server error is shown to the user and leaves
 * the table empty, because the rows are cleared before the calls.
 */
package com.obriren.bb2.gui.swing;

import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.common.WorkCalendarVO;
import com.obriren.bb2.common.WorkPeriodVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.i18n.BB2Translator;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.server.ManServerActionManager;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * The work calendar of one month, day by day: the work time of each day, which is the company's
 * weekly work time unless the work calendar has an exception for the day, with the exception's
 * comment. The arrows go to the month before and after.
 */
@SuppressWarnings("serial")
public class WorkCalendarDialog extends ClientUI {

	private static final SimpleDateFormat MONTH_FORMAT = new SimpleDateFormat("yyyy-MM");

	private static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("HH:mm");

	/**
	 * After the constructor this is the first millisecond of the shown month; both the server
	 * query range and the row walk start from it.
	 */
	private Calendar month = Calendar.getInstance();

	private JLabel lbMonth = new JLabel();

	private DefaultTableModel model = new DefaultTableModel(new Object[] {
			BB2Translator.getString("WorkCalendarDialog.Date"), BB2Translator.getString("WorkCalendarDialog.Day"),
			BB2Translator.getString("WorkCalendarDialog.TimePeriod"), BB2Translator.getString("WorkCalendarDialog.Comment") }, 0) {
		public boolean isCellEditable(int row, int column) {
			return false;
		}
	};

	private ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help,refresh|close");

	public WorkCalendarDialog() {
		month.setTime(new Date());
		// Moving to day 1 at midnight matters: adding a month to the 31st would clamp the day, and
		// refresh walks rows from this day until the month number changes.
		month.set(Calendar.DAY_OF_MONTH, 1);
		month.set(Calendar.HOUR_OF_DAY, 0);
		month.set(Calendar.MINUTE, 0);
		month.set(Calendar.SECOND, 0);
		month.set(Calendar.MILLISECOND, 0);
		init();
		refresh();
		setTitle(BB2Translator.getString("WorkCalendarDialog.Title"));
	}

	private void init() {
		setLayout(new BorderLayout());
		JPanel monthPane = new JPanel(new FlowLayout(FlowLayout.CENTER, 10, 5));
		JButton btnPrevious = new BB2UIButton("<");
		JButton btnNext = new BB2UIButton(">");
		monthPane.add(btnPrevious);
		monthPane.add(lbMonth);
		monthPane.add(btnNext);
		btnPrevious.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				month.add(Calendar.MONTH, -1);
				refresh();
			}
		});
		btnNext.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				month.add(Calendar.MONTH, 1);
				refresh();
			}
		});
		buttonPane.getRefreshButton().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				refresh();
			}
		});
		add(monthPane, BorderLayout.NORTH);
		add(new JScrollPane(new JTable(model)), BorderLayout.CENTER);
		add(buttonPane, BorderLayout.SOUTH);
	}

	/**
	 * Reads the work time and the exceptions of the month again and shows them.
	 */
	public void refresh() {
		lbMonth.setText(MONTH_FORMAT.format(month.getTime()));
		model.setRowCount(0);
		try {
			CompanyVO company = CompanySettingServerActionManager.getInstance().getCompanySettings();
			Map<String, String> weekly = company == null || company.getWorkTimePeriod() == null ? new HashMap<String, String>()
					: BB2Util.getDayMatchTime(company.getWorkTimePeriod(), ";");

			// end is the last millisecond of the month, the first day of the next month minus 1
			// ms, so the query covers the whole month without reaching into the next one.
			Calendar end = (Calendar) month.clone();
			end.add(Calendar.MONTH, 1);
			end.add(Calendar.MILLISECOND, -1);
			Collection<WorkCalendarVO> days = ManServerActionManager.getInstance().findAllWorkCalendar(month.getTime(), end.getTime(),
					-1, 0, Integer.MAX_VALUE);
			// Entries are keyed by the same local date string as each row, so matching depends on
			// both sides being formatted by getDateLocalString. When two entries fall on one date,
			// the later one wins.
			Map<String, WorkCalendarVO> exceptions = new HashMap<String, WorkCalendarVO>();
			if (days != null) {
				for (WorkCalendarVO day : days) {
					if (day.getWorkDate() != null)
						exceptions.put(ClientUtil.getDateLocalString(new Date(day.getWorkDate().longValue())), day);
				}
			}

			String[] weekdays = new DateFormatSymbols().getWeekdays();
			Calendar day = (Calendar) month.clone();
			while (day.get(Calendar.MONTH) == month.get(Calendar.MONTH)) {
				String date = ClientUtil.getDateLocalString(day.getTime());
				int weekday = day.get(Calendar.DAY_OF_WEEK);
				// Weekly times are looked up by the Calendar DAY_OF_WEEK number as a string, from
				// 1 for Sunday to 7 for Saturday. A weekday missing from the company setting shows
				// blank.
				String timePeriod = weekly.containsKey(String.valueOf(weekday)) ? weekly.get(String.valueOf(weekday)) : "";
				String comment = "";
				WorkCalendarVO exception = exceptions.get(date);
				if (exception != null) {
					timePeriod = toText(exception.getTimePeriod());
					comment = exception.getComment();
				}
				// getWeekdays is indexed by the same DAY_OF_WEEK numbers, with element 0 empty, so
				// weekday picks the localized day name directly.
				model.addRow(new Object[] { date, weekdays[weekday], timePeriod, comment });
				day.add(Calendar.DAY_OF_MONTH, 1);
			}
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
		}
	}

	private String toTime(Date date) {
		return date == null ? "" : TIME_FORMAT.format(date);
	}

	/**
	 * Joins the periods with commas as HH:mm-HH:mm and skips nulls. A period from 08:00 to 12:00
	 * and one from 13:00 to 17:00 become 08:00-12:00,13:00-17:00. Items that are not WorkPeriodVO
	 * use their toString, and a missing bound prints as empty text.
	 */
	private String toText(Set periods) {
		if (periods == null)
			return "";
		StringBuffer text = new StringBuffer();
		for (Iterator it = periods.iterator(); it.hasNext();) {
			Object period = it.next();
			if (period == null)
				continue;
			if (text.length() > 0)
				text.append(",");
			if (period instanceof WorkPeriodVO) {
				WorkPeriodVO workPeriod = (WorkPeriodVO) period;
				text.append(toTime(workPeriod.getDateFrom())).append("-").append(toTime(workPeriod.getDateTo()));
			} else {
				text.append(period);
			}
		}
		return text.toString();
	}
}
