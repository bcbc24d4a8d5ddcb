/*
 * Builds a certificate search pane with a part number text field and a part type combo box, and
 * turns a search into a paged certificate list. getSearchResultUI reads both inputs once and hands
 * them to an anonymous CertificateListUI. That list's paging and count callbacks query the quality
 * server with this number and type. Its quick search callbacks use the text typed into the list
 * itself, with an empty type.
 */
package com.obriren.bb2.gui.quality.cert;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.part.PartTypeWithAllComboBox;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.server.QualityServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageDoubleRowSearchPane;

import java.util.Collection;

import javax.swing.JTextField;

/**
 * Search for certificates by part number and part type.
 */
public class CertificateHomePageByPNSearchPane extends HomePageDoubleRowSearchPane {
	
	public CertificateHomePageByPNSearchPane() {
		super(QualityUtil.getString("CertificateHomePageByPNSearchPane.Part"),
				QualityUtil.getString("CertificateHomePageByPNSearchPane.Type"),
				new JTextField(),
				new PartTypeWithAllComboBox(),
				QualityUtil.getString("CertificateHomePageByPNSearchPane.2SearchbyPN")
				);
	}

	/**
	 * @see com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane#getSearchResultUI()
	 */
	public ClientUI getSearchResultUI() throws ServerActionException {
		// Both inputs are read once into finals, so later edits in this pane do not change a list
		// that is already open; the part number is trimmed, so "  A100 " searches for "A100".
		final String pn = ((JTextField)getComponentOne()).getText().trim();
		final String type = ((PartTypeWithAllComboBox)getComponentTwo()).getSelectedItem().toString();
		
		CertificateListUI ui = new CertificateListUI() {
			/**
			 * @see com.obriren.bb2.gui.quality.cert.CertificateListUI#getCountOnQuickSearch(java.lang.String)
			 */
			public int getCountOnQuickSearch(String certificateNumber)
					throws ServerActionException {
				// Quick search passes an empty type, unlike getTotalCount, which uses the type
				// chosen in this pane.
				return QualityServerActionManager.getInstance().getPartCertificatesCountByPn(certificateNumber, "");
			}

			/**
			 * @see com.obriren.bb2.gui.quality.cert.CertificateListUI#getDataOnQuickSearch(java.lang.String, int, int)
			 */
			public Collection getDataOnQuickSearch(String certificateNumber,
					int firstIndex, int maxLength) throws ServerActionException {
				return QualityServerActionManager.getInstance().findPartCertificatesByPn(certificateNumber, "", firstIndex, maxLength);
			}

			/**
			 * @see com.obriren.bb2.gui.quality.cert.CertificateListUI#getQuickSearchTitle(java.lang.String)
			 */
			public String getQuickSearchTitle(String certificateNumber) {
				return QualityUtil.getString("CertificateHomePageByPNSearchPane.HeaderTitle",
						new String[]{certificateNumber, ""});
			}

			// This method and getTotalCount must use the same pn and type, so the total count
			// matches the pages fetched by index and length.
			public Collection queryFromServer(int firstIndex, int maxLength)
					throws ServerActionException {
				return QualityServerActionManager.getInstance().findPartCertificatesByPn(pn, type, firstIndex, maxLength);
			}

			public int getTotalCount() throws ServerActionException {
				return QualityServerActionManager.getInstance().getPartCertificatesCountByPn(pn, type);
			}};
		ui.setTitle(QualityUtil.getString("CertificateHomePageByPNSearchPane.Title"));
		// The header title key takes two arguments, here the part number and the type; the quick
		// search title fills the second one with an empty string.
		ui.setHeaderTitle(QualityUtil.getString("CertificateHomePageByPNSearchPane.HeaderTitle",
				new String[]{pn, type}));
		
		return ui;
	}
}
