/*
 * Builds the document home page. The first tab's first group holds the add-document pane and,
 * under a heading, the document search; its second group holds the document log search under its
 * own heading. A separate Control tab holds the document setting search.
 */
package com.obriren.bb2.gui.doc.partdoc;

import com.obriren.bb2.gui.base.BaseHomePage;
import com.obriren.bb2.gui.company.DocumentSettingSearchPane;
import com.obriren.bb2.gui.doc.DocumentUtil;
import com.obriren.bb2.gui.swing.homepage.HomePageGroupPane;
import com.obriren.bb2.gui.swing.homepage.HomePageTabPane;

public class DocumentHomePage extends BaseHomePage {
	public DocumentHomePage() {
		super(2);
		setTitle(DocumentUtil.getString("DocumentHomePage.Document"));
		
		HomePageTabPane tabPane = getTabPane(0);
		HomePageGroupPane group = tabPane.getGroupPane(0);
		group.addSearchPane(new DocumentHomePageAddPartDocumentPane());
		// A null pane with a title adds only the heading line, here for the search pane that
		// follows it.
		group.addSearchPane(null, DocumentUtil.getString("DocumentHomePage.2SearchDocument"));	
		group.addSearchPane(new DocumentByPNSearchHomePage());
		
		// group is reused for the first tab's second group pane.
		group = tabPane.getGroupPane(1);
		group.addSearchPane(null,DocumentUtil.getString("DocumentHomePage.DocumentLog"));		
		group.addSearchPane(new DocumentLogFullSearchHomePage());
		
		// Control Tab
		HomePageTabPane controlTab = new HomePageTabPane(1, 1);
		group = controlTab.getGroupPane(0);
		group.addSearchPane(new DocumentSettingSearchPane());
		addTabPane(controlTab, DocumentUtil.getString("DocumentHomePage.Control"));
	}
}
