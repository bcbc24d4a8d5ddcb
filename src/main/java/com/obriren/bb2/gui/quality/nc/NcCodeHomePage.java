/*
 * Builds the home page for non-conformance codes with two tabs. The first holds the add button, a
 * section heading and two searches, one by code and one listing all codes; the second, a report
 * tab, holds the reject-rate search.
 */
package com.obriren.bb2.gui.quality.nc;

import com.obriren.bb2.gui.base.BaseHomePage;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.swing.homepage.HomePageGroupPane;
import com.obriren.bb2.gui.swing.homepage.HomePageTabPane;

import javax.swing.JPanel;

public class NcCodeHomePage extends BaseHomePage {
	public NcCodeHomePage() {
		super(1);
		HomePageGroupPane group = getTabPane(0).getGroupPane(0);
		group.addSearchPane(new NcCodeHomePageAddNcCodePane());
		group.addSearchPane(null, QualityUtil.getString("NcCodeHomePage.NonConformanceCodes"));
		JPanel pane = new NcCodeHomePageLookupSearchPane();
		group.addSearchPane(pane);

		pane = new NcCodeHomePageByNCSearchPane();
		group.addSearchPane(pane);
		
		HomePageTabPane reportTab = new HomePageTabPane(1,1);
		group = reportTab.getGroupPane(0);
		group.addSearchPane(new NcCodeRejectRateHomePageSearchPane());		
		addTabPane(reportTab,QualityUtil.getString("NcCodeHomePage.Report")); 
 		setTitle(QualityUtil.getString("NcCodeHomePage.Title"));
	}
	
}
