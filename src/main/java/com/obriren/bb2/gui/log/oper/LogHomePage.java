/*
 * Builds the operation-log home page. The first tab gets a titled group of text searches by user
 * name, last name, true name, action and target, plus a second group holding the date search. A
 * separate reports tab lists all logs, employee logs and non-employee logs.
 */
package com.obriren.bb2.gui.log.oper;

import com.obriren.bb2.gui.base.BaseHomePage;
import com.obriren.bb2.gui.swing.homepage.HomePageGroupPane;
import com.obriren.bb2.gui.swing.homepage.HomePageTabPane;

import javax.swing.JPanel;

public class LogHomePage extends BaseHomePage {

	public LogHomePage() {
		super(2);

		HomePageGroupPane group = getTabPane(0).getGroupPane(0);
		group.addSearchPane(null, LogUtil.getString("LogHomePage.Operation_Logs"));
		JPanel pane = new LogHomePageByUserNameSearchPane();
		group.addSearchPane(pane);
		pane = new LogHomePageByLastNameSearchPane();
		group.addSearchPane(pane);
		pane = new LogHomePageByTrueNameSearchPane();
		group.addSearchPane(pane);
		pane = new LogHomePageByActionSearchPane();
		group.addSearchPane(pane);
		pane = new LogHomePageByTargetSearchPane();
		group.addSearchPane(pane);
		// The date search goes in the first tab's second group, apart from the text searches.
		group = getTabPane(0).getGroupPane(1);
		pane = new LogHomePageByDateSearchPane();
		group.addSearchPane(pane);

		HomePageTabPane reportsTab = new HomePageTabPane(1, 1);
		group = reportsTab.getGroupPane(0);
		pane = new LogHomePageAllSearchPane();
		group.addSearchPane(pane);
		pane = new LogHomePageAllEmployeeSearchPane();
		group.addSearchPane(pane);
		pane = new LogHomePageAllNotEmployeeSearchPane();
		group.addSearchPane(pane);
		addTabPane(reportsTab, LogUtil.getString("LogHomePage.Reports"));
		
		setTitle(LogUtil.getString("LogHomePage.Title"));
	}
}
