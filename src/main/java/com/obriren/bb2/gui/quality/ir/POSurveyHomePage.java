/*
 * Builds the PO survey home page: one tab whose first group holds, in this order, the add, lookup
 * and multi-field search panes for PO survey reports.
 */
package com.obriren.bb2.gui.quality.ir;

import com.obriren.bb2.gui.base.BaseHomePage;
import com.obriren.bb2.gui.base.GeneralUtil;
import com.obriren.bb2.gui.swing.homepage.HomePageGroupPane;

public class POSurveyHomePage extends BaseHomePage {
	public POSurveyHomePage() {
		super(1);
		HomePageGroupPane group = getTabPane(0).getGroupPane(0);
		group.addSearchPane(new IrHomePageAddPOSurveyReportPane());
		group.addSearchPane(new IrHomePageLookupPOSurveyReportPane());
		group.addSearchPane(new IrHomePageSearchPOSurveyReportPane());
		setTitle(GeneralUtil.getString("MainTreeHelper.POSurvey")); //$NON-NLS-1$
	}

}
