/*
 * Home-page entry that opens the project add form, using ProjectAddPane's title for both the
 * dialog and the button.
 */
package com.obriren.bb2.gui.sales.project;

import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.swing.homepage.HomePageAddPane;

/**
 * Home page for project
 *
 */
public class SalesOrderHomePageAddProjectPane extends HomePageAddPane {

	public AddActionPane getAddActionPane() {
		// A new pane each time, so every dialog starts with empty fields.
		return new ProjectAddPane();
	}

	public String getAddUiTitle() {
		return ProjectAddPane.getTitle();
	}

	public String getButtonText() {
		return ProjectAddPane.getTitle();
	}

}
