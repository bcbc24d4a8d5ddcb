/*
 * Home page search pane for dated work calendar entries, offering a From date, a To date and a
 * work text field. Running the search opens a WorkCalendarListUI, which reads three input values
 * by position.
 */
package com.obriren.bb2.gui.company.workcalendar;

import com.obriren.bb2.common.BB2TimeFactory;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;

import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * home page for work calendar.
 * 
 */
public class WorkCalendarHomePane extends HomePageMultiRowSearchPane {

	/**
	 * The From picker starts at a date that BB2Util.getDateAfter derives from the current BB2
	 * time, while the To picker starts at its own default; the work field starts empty and must
	 * hold an integer for the list query.
	 */
	public WorkCalendarHomePane() {
        super(new String[] { CompanySettingsUtil.getString("WorkCalendarHomePane.From"), CompanySettingsUtil.getString("WorkCalendarHomePane.To"), CompanySettingsUtil.getString("WorkCalendarHomePane.work") },
        		new JComponent[] { new JDatePicker(BB2Util.getDateAfter(BB2TimeFactory.getBB2Time(),-1,2)), new JDatePicker(), new JTextField() }, CompanySettingsUtil.getString("WorkCalendarHomePane.SearchWorkCalendar"));
	}

	public ClientUI getSearchResultUI() throws ServerActionException {
		return new WorkCalendarListUI();
	}
}
