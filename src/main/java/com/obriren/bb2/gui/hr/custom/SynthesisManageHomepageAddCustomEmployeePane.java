/*
 * Homepage entry for adding an employee: it returns a new AddCustomEmployeePane per call and uses
 * AddCustomEmployeePane.getTitle for both the window title and the button caption.
 */
package com.obriren.bb2.gui.hr.custom;

import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.swing.homepage.HomePageAddPane;

public class SynthesisManageHomepageAddCustomEmployeePane extends HomePageAddPane {

	@Override
	public AddActionPane getAddActionPane() {
		return new AddCustomEmployeePane();
	}

	@Override
	public String getAddUiTitle() {
		return AddCustomEmployeePane.getTitle();
	}

	@Override
	public String getButtonText() {
		return AddCustomEmployeePane.getTitle();
	}
}
