/*
 * Home-page add entry whose button, showing blue HTML text, opens an UploadDocumentUI as its
 * result; it supplies no add title and no add action pane, returning null for both.
 */
package com.obriren.bb2.gui.doc.partdoc;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.doc.DocumentUtil;
import com.obriren.bb2.gui.swing.homepage.HomePageAddPane;

public class DocumentHomePageAddPartDocumentPane extends HomePageAddPane {
	public String getAddUiTitle() {
		return null;
	}
	
	public ClientUI getSearchResultUI() throws ServerActionException {
		return new UploadDocumentUI();
	 
	}
	
	public AddActionPane getAddActionPane() {
		return null;
	}

	public String getButtonText() {
		return "<html><font color=blue>"+DocumentUtil.getString("DocumentHomePage.2AddDocumentcolor")+"</font></html>";
	}
}
