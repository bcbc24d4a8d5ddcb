/*
 * Adds a home page search entry for the company's work time setting; the inherited search pane is
 * titled from a resource string, and getSearchResultUI opens a new WorkCalendarCompanyUI on each
 * call.
 */
package com.obriren.bb2.gui.company.workcalendar;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

/**
 * homepane for work calendar
 * 
 */
public class WorkCalendarCompanyHomePane extends HomePageBaseSearchPane {

	public WorkCalendarCompanyHomePane() {
		     super(CompanySettingsUtil.getString("WorkCalendarCompanyHomePane.SetWorkCalendar"));
	}

	public ClientUI getSearchResultUI() throws ServerActionException {
		return new WorkCalendarCompanyUI();
	}

}
