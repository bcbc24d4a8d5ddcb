/*
 * Multi-criteria log search with a date range, an employee check box, and text fields for user
 * name, true name, action, target and comment. The result list has no quick-search box. It reads
 * each criterion through getValue with the index of its row, and getHeaderTitle builds its text
 * from whichever criteria are set.
 */
package com.obriren.bb2.gui.log.oper;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.LogServerActionManager;
import com.obriren.bb2.gui.swing.JDateFromFirstDayPicker;
import com.obriren.bb2.gui.swing.JDateToTodayPicker;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;
import java.util.Date;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JTextField;

public class LogHomePageByDateSearchPane extends HomePageMultiRowSearchPane {

	/**
	 * Labels and input components are given as parallel arrays of eight, where index i of one
	 * pairs with index i of the other. The getters below use the same indexes: 0 is the from date,
	 * 1 the to date, 2 the check box and 3 to 7 the text fields.
	 */
	public LogHomePageByDateSearchPane() {
		super(new String[] { LogUtil.getString("LogHomePageByDateSearchPane.DateFrom"),
				LogUtil.getString("LogHomePageByDateSearchPane.To"),
				LogUtil.getString("LogHomePageByDateSearchPane.Employee"),
				LogUtil.getString("LogHomePageByDateSearchPane.UserName"),
				LogUtil.getString("LogHomePageByDateSearchPane.TrueName"),
				LogUtil.getString("LogHomePageByDateSearchPane.Action"),
				LogUtil.getString("LogHomePageByDateSearchPane.Target"),
				LogUtil.getString("LogHomePageByDateSearchPane.comment") }, new JComponent[] {
				new JDateFromFirstDayPicker(),
				new JDateToTodayPicker(),
				new JCheckBox("", true),
				new JTextField(),
				new JTextField(),
				new JTextField(),
				new JTextField(),
				new JTextField() }, LogUtil.getString("LogHomePageByDateSearchPane.2SearchbyDate"));

		((JCheckBox) getInputComponent(2)).setOpaque(false);
	}

	public ClientUI getSearchResultUI() throws ServerActionException {
		LogListUI ui = new LogListUI() {
			{
				// The quick-search box is removed, because this list is driven only by the
				// multi-row criteria.
				getOperationPane().deleteQuickSearchPane();
			}

			private Date getFromDate() {
				return (Date) getValue(0);
			}

			private Date getToDate() {
				return (Date) getValue(1);
			}

			private boolean getEmployee() {
				return ((Boolean) getValue(2)).booleanValue();
			}

			private String getUserName() {
				return (String) getValue(3);
			}

			private String getTrueName() {
				return (String) getValue(4);
			}

			private String getAction() {
				return (String) getValue(5);
			}

			private String getTarget() {
				return (String) getValue(6);
			}

			private String getComment() {
				return (String) getValue(7);
			}

			public Collection queryFromServer(int firstIndex, int length)
					throws ServerActionException {
				// Passes the same eight criteria, in the same order, as getTotalCount, so that the
				// pages and the total describe one search.
				return LogServerActionManager.getInstance().findLogs(
						getUserName(), getTrueName(), getEmployee(),
						getAction(), getTarget(), getComment(), getFromDate(),
						getToDate(), firstIndex, length);
			}

			public int getTotalCount() throws ServerActionException {
				return LogServerActionManager.getInstance().getLogsCount(
						getUserName(), getTrueName(), getEmployee(),
						getAction(), getTarget(), getComment(), getFromDate(),
						getToDate());
			}

			// Starts from the all-logs text and appends a label and a value for each criterion
			// that ClientUtil.isNullObject does not treat as null. For example, a from date and
			// the user name "admin" give the base text, then the date-from label with the date,
			// then the user-name label with admin. The employee flag and the comment are never
			// added.
			public String getHeaderTitle() {
				String title = LogUtil.getString("LogHomePageByDateSearchPane.AllOperationlogs");

				if (!ClientUtil.isNullObject(getFromDate())) {
					title += " " + LogUtil.getString("LogHomePageByDateSearchPane.DateFrom") + " " + ClientUtil.getDateLocalString(getFromDate());
				}

				if (!ClientUtil.isNullObject(getToDate())) {
					title += " " + LogUtil.getString("LogHomePageByDateSearchPane.To") + " " + ClientUtil.getDateLocalString(getToDate());
				}

				if (!ClientUtil.isNullObject(getUserName())) {
					title += " " + LogUtil.getString("LogHomePageByDateSearchPane.UserName") + " " + getUserName();
				}

				if (!ClientUtil.isNullObject(getTrueName())) {
					title += " " + LogUtil.getString("LogHomePageByDateSearchPane.TrueName") + " " + getTrueName();
				}

				if (!ClientUtil.isNullObject(getAction())) {
					title += " " + LogUtil.getString("LogHomePageByDateSearchPane.Action") + " " + getAction();
				}

				if (!ClientUtil.isNullObject(getTarget())) {
					title += " " + LogUtil.getString("LogHomePageByDateSearchPane.Target") + " " + getTarget();
				}

				return title;
			}
		};
		return ui;
	}
}
