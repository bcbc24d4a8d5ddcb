/*
 * Adds a home page button that opens a PartUseTypeAddPane, using one text for both the window
 * title and the button label.
 */
package com.obriren.bb2.gui.wo.workorder;

import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.swing.homepage.HomePageAddPane;
import com.obriren.bb2.gui.wo.WorkOrderUtil;

public class WorkOrderHomePageAddPartUseTypePane extends HomePageAddPane {


	public AddActionPane getAddActionPane() {
		return new PartUseTypeAddPane();
	}

	public String getAddUiTitle() {
		return WorkOrderUtil.getString("WorkOrderHomePage.2AddPartUseType");
	}

	public String getButtonText() {
		return WorkOrderUtil.getString("WorkOrderHomePage.2AddPartUseType");
	}

}
