/*
 * Home page for miscellaneous documents. Its first tab holds two groups: the first offers the
 * add-setting button and the settings pane, and the second has a log section heading followed by a
 * search of the log by date.
 */
package com.obriren.bb2.gui.doc.miscdoc;

import com.obriren.bb2.gui.base.BaseHomePage;
import com.obriren.bb2.gui.doc.DocumentUtil;
import com.obriren.bb2.gui.swing.homepage.HomePageGroupPane;
import com.obriren.bb2.gui.swing.homepage.HomePageTabPane;

public class MiscellaneousDocumentHomePage extends BaseHomePage {
	public MiscellaneousDocumentHomePage() {
		super(2);
		this.setTitle(DocumentUtil.getString("DocumentHomePage.Doc"));
		HomePageTabPane tabPane = this.getTabPane(0);
		HomePageGroupPane group =  tabPane.getGroupPane(0);
		group = tabPane.getGroupPane(0);
		group.addSearchPane(new MiscellaneousDocumentHomePageAddPane());
		group.addSearchPane(new HomePageMiscDocumentSettingPane());
		group = tabPane.getGroupPane(1);
		// Called with no pane and only the localized log title.
		group.addSearchPane(null, DocumentUtil.getString("DocumentHomePage.MiscellaneousDocumentLog"));//Miscellaneous Document Log
		group.addSearchPane(new MiscDocLogHomePageByDateSearchPane());
	}
}
