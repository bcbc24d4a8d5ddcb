/*
 * Lists every certificate template with paging and takes no search input. getSearchResultUI
 * returns an anonymous CertificateDescriptionListUI whose fetch and count callbacks query the
 * quality server for all certificate descriptions. The list's quick search pane is removed while
 * the list is built.
 */
package com.obriren.bb2.gui.quality.cert;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.server.QualityServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

import java.util.Collection;

/**
 * Search for certificate template.
 */
public class CertificateHomePageForCnDescriptionSearchPane extends HomePageBaseSearchPane {
	public CertificateHomePageForCnDescriptionSearchPane(){
		super(QualityUtil.getString("CertificateHomePageForCnDescriptionSearchPane.Super"));
	}

	/**
	 * Return a CertificateDescriptionListUI which list all certificate template.
	 * 
	 * @see com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane#getSearchResultUI()
	 */
	public ClientUI getSearchResultUI() throws ServerActionException {
		CertificateDescriptionListUI ui = new CertificateDescriptionListUI(){
			{
				// This runs in an instance initializer, during construction and before the title
				// is set, so the list is shown with no quick search field.
				getOperationPane().deleteQuickSearchPane();
			}
			
			public Collection queryFromServer(int firstIndex, int maxLength)
					throws ServerActionException {
				// Paged by index and length like the search lists, but with no filter;
				// getTotalCount counts the same unfiltered set.
				return QualityServerActionManager.getInstance().findCertificateDescs(firstIndex, maxLength);
			}

			public int getTotalCount() throws ServerActionException {
				return QualityServerActionManager.getInstance().getAllCertificateDescsCount();
			}};
		ui.setTitle(QualityUtil.getString("CertificateDescriptionUI.CertificateDescription"));
		ui.setHeaderTitle(QualityUtil.getString("CertificateDescriptionUI.CertificateDescription"));
		return ui;
	}

}
