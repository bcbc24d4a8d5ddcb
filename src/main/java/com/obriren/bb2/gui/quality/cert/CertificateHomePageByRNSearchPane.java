/*
 * Offers a single text field search for certificates by receive number and returns a paged
 * certificate list for it. getSearchResultUI wraps the entered number in an anonymous
 * CertificateListUI whose fetch and count callbacks pass that number to the quality server. The
 * quick search callbacks repeat the same receive number queries with the text typed into the list.
 */
package com.obriren.bb2.gui.quality.cert;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.server.QualityServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

import java.util.Collection;

/**
 * Search for certificates by receive number.
 */
public class CertificateHomePageByRNSearchPane extends HomePageSingleTextFieldSearchPane {

	public CertificateHomePageByRNSearchPane() {
		super(QualityUtil.getString("CertificateHomePageByRNSearchPane.Super"),
				true);
	}

	/**
	 * Return CertificateListUI.
	 * 
	 * @see com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane#getSearchResultUI(java.lang.String)
	 */
	protected ClientUI getSearchResultUI(String receiveNumber)
			throws ServerActionException {
		// Copied into a final local because the anonymous list reads it later, whenever it fetches
		// a page or the total count.
		final String input = receiveNumber;
		
		CertificateListUI ui = new CertificateListUI() {
			public Collection queryFromServer(int firstIndex, int maxLength)
					throws ServerActionException {
				return QualityServerActionManager.getInstance().findPartCertificatesByRn(
						input, firstIndex, maxLength);
			}

			// The count uses the same receive number as queryFromServer, so the page total agrees
			// with the rows fetched.
			public int getTotalCount() throws ServerActionException {
				return QualityServerActionManager.getInstance().getPartCertificatesCountByRn(input);
			}

			public Collection getDataOnQuickSearch(String searchText,
					int firstIndex, int maxLength) throws ServerActionException {
				return QualityServerActionManager.getInstance()
						.findPartCertificatesByRn(searchText, firstIndex, maxLength);
			}

			public int getCountOnQuickSearch(String searchText)
					throws ServerActionException {
				return QualityServerActionManager.getInstance().getPartCertificatesCountByRn(searchText);
			}

			public String getQuickSearchTitle(String searchText) {
				return QualityUtil.getString(
						"CertificateHomePageByRNSearchPane.HeaderTitle", searchText);
			}};
		ui.setTitle(QualityUtil.getString("CertificateHomePageByRNSearchPane.Title"));
		ui.setHeaderTitle(QualityUtil.getString(
				"CertificateHomePageByRNSearchPane.HeadTitle", input));
		
		return ui;
		
	}
}
