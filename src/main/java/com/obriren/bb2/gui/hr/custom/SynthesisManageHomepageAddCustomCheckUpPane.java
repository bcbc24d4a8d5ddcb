/*
 * Homepage entry that opens a new AddCustomCheckUpPane and takes the window title from that pane's
 * static getTitle; the button caption is not overridden here.
 */
package com.obriren.bb2.gui.hr.custom;

import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.swing.homepage.HomePageAddPane;

public class SynthesisManageHomepageAddCustomCheckUpPane extends HomePageAddPane {
	@Override
	public AddActionPane getAddActionPane() {
		return new AddCustomCheckUpPane();
	}
	@Override
	public String getAddUiTitle() {
		return AddCustomCheckUpPane.getTitle();
	}
}
