/*
 * Offers a single text field search for certificates by work order number and returns a paged
 * certificate list for it. getSearchResultUI wraps the entered number in an anonymous
 * CertificateListUI whose fetch and count callbacks pass that number to the quality server. The
 * quick search callbacks repeat the work order queries with the text typed into the list.
 */
package com.obriren.bb2.gui.quality.cert;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.server.QualityServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

import java.util.Collection;

/**
 * Search for certificates by work order number.
 */
public class CertificateHomePageByWOSearchPane extends HomePageSingleTextFieldSearchPane {

	public CertificateHomePageByWOSearchPane() {
		super(QualityUtil.getString("CertificateHomePageByWOSearchPane.Super"),
				true);
	}

	/**
	 * Return CertificateListUI.
	 * 
	 * @see com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane#getSearchResultUI(java.lang.String)
	 */
	protected ClientUI getSearchResultUI(String workOrderNumber)
			throws ServerActionException {
		// Copied into a final local because the anonymous list reads it later, each time it
		// fetches a page or the total count.
		final String input = workOrderNumber;
		
		CertificateListUI ui = new CertificateListUI() {
			public Collection queryFromServer(int firstIndex, int maxLength)
					throws ServerActionException {
				return QualityServerActionManager.getInstance().findPartCertificatesByWo(
						input, firstIndex, maxLength);
			}

			// The count uses the same work order number as queryFromServer, so the page total
			// agrees with the rows fetched.
			public int getTotalCount() throws ServerActionException {
				return QualityServerActionManager.getInstance().getPartCertificatesCountByWo(input);
			}

			public Collection getDataOnQuickSearch(String searchText,
					int firstIndex, int maxLength) throws ServerActionException {
				return QualityServerActionManager.getInstance()
						.findPartCertificatesByWo(searchText, firstIndex, maxLength);
			}

			public int getCountOnQuickSearch(String searchText)
					throws ServerActionException {
				return QualityServerActionManager.getInstance().getPartCertificatesCountByWo(searchText);
			}

			public String getQuickSearchTitle(String searchText) {
				return QualityUtil.getString(
						"CertificateHomePageByWOSearchPane.HeaderTitle", searchText);
			}};
		ui.setTitle(QualityUtil.getString("CertificateHomePageByWOSearchPane.Title"));
		ui.setHeaderTitle(QualityUtil.getString(
				"CertificateHomePageByWOSearchPane.HeaderTitle", input));
		
		return ui;
	}

}
