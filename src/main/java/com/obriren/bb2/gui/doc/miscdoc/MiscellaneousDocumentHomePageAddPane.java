/*
 * Home-page button that opens the add-setting form, using the same localized text for the button
 * and for the dialog title.
 */
package com.obriren.bb2.gui.doc.miscdoc;

import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.doc.DocumentUtil;
import com.obriren.bb2.gui.swing.homepage.HomePageAddPane;

public class MiscellaneousDocumentHomePageAddPane extends HomePageAddPane {

	public MiscellaneousDocumentHomePageAddPane() {
	}

	/**
	 * Builds a new form on each call, so no state carries over between dialogs.
	 */
	public AddActionPane getAddActionPane() {
		return new MiscDocumentSettingAddPane();
	}

	public String getAddUiTitle() {
		return DocumentUtil.getString("DocumentHomePage.AddDoc");//"Add Document"
	}

	public String getButtonText() {
		return DocumentUtil.getString("DocumentHomePage.AddDoc");//"Add Document"
	}

}
