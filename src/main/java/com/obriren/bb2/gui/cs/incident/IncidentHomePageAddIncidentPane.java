/*
 * Adds the "add incident" entry to the incident home page: it supplies a new IncidentAddPane as
 * the action pane, a localized dialog title, and a blue HTML button label.
 */
package com.obriren.bb2.gui.cs.incident;

import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.cs.CustomerServiceUtil;
import com.obriren.bb2.gui.swing.homepage.HomePageAddPane;

/**
 * <p>Title: IncidentHomePageAddIncidentPane</p>
 *
 * <p>Description: Home page pane that opens the dialog for adding an incident.</p>
 */
public class IncidentHomePageAddIncidentPane extends HomePageAddPane {

	@Override
	public AddActionPane getAddActionPane() {
		return new IncidentAddPane();
	}

	@Override
	public String getAddUiTitle() {
		return CustomerServiceUtil.getString(
				"IncidentHomePage.2AddIncident");
	}

	@Override
	public String getButtonText() {
		// The HTML wrapper colours the button text blue; its text comes from a different resource
		// key than the dialog title.
		return "<html><font color=blue>" + 
				CustomerServiceUtil.getString(
						"IncidentHomePage.2AddIncidentcolor") +
				"</font></html>";
	}

}
