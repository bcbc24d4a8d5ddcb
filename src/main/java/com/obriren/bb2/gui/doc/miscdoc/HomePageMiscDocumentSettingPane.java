/*
 * Home page search entry for document type settings: it shows a localized search label, and each
 * call for results builds a new MiscDocumentSettingListUI listing the settings.
 */
package com.obriren.bb2.gui.doc.miscdoc;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.doc.DocumentUtil;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

public class HomePageMiscDocumentSettingPane extends HomePageBaseSearchPane {

    public HomePageMiscDocumentSettingPane() {
	super(DocumentUtil.getString("HomePageMiscDocumentSettingPane.2SearchAllDocumentTypeSetting"));
    }

    @Override
    public ClientUI getSearchResultUI() throws ServerActionException {
	return new MiscDocumentSettingListUI();
    }
}
