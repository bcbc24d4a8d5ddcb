/*
 * Search pane for certificates by certificate description. Like the certificate-number search, it
 * returns a CertificateListUI whose paging and total count use the input captured when the search
 * ran, while its quick-search methods use the text typed into the list. Every server call goes to
 * the certificate-description find and count methods of QualityServerActionManager.
 */
package com.obriren.bb2.gui.quality.cert;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.server.QualityServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

import java.util.Collection;

public class CertificateHomePageByDescriptionSearchPane extends HomePageSingleTextFieldSearchPane{

	public CertificateHomePageByDescriptionSearchPane(){
		super( QualityUtil.getString( "CertificateHomePageByDescriptionSearchPane.Super" ), true );
	}
	
	protected ClientUI getSearchResultUI(final String input) throws ServerActionException {
		CertificateListUI ui = new CertificateListUI(){

			public Collection queryFromServer(int firstIndex, int length)
					throws ServerActionException {
				// firstIndex and length select one page of the matches, for example firstIndex 0
				// and length 25 for the first 25.
				return QualityServerActionManager.getInstance().findPartCertificatesByCertificateDesc(input,firstIndex,length);
			}

			public int getTotalCount() throws ServerActionException {
				// Uses the same input as queryFromServer, so the total count and the fetched pages
				// describe the same result set.
				return QualityServerActionManager.getInstance().getPartCertificatesCountByCertificateDesc(input);
			}

			public Collection getDataOnQuickSearch(String searchText,
					int firstIndex, int length) throws ServerActionException {
				return QualityServerActionManager.getInstance().findPartCertificatesByCertificateDesc(searchText,firstIndex,length);
			}

			public int getCountOnQuickSearch(String searchText)
					throws ServerActionException {
				return QualityServerActionManager.getInstance().getPartCertificatesCountByCertificateDesc(searchText);
			}

			public String getQuickSearchTitle(String searchText) {
				// The quick-search title is formatted with the search text through the
				// CertificateHomePageByCNSearchPane.HeaderTitle key.
				return QualityUtil.getString( "CertificateHomePageByCNSearchPane.HeaderTitle" , searchText );
			}
			
		} ;
		// Both the window title and the header are formatted from this pane's HeaderTitle key with
		// the captured input.
		ui.setTitle( QualityUtil.getString( "CertificateHomePageByDescriptionSearchPane.HeaderTitle", input ) ) ;
        ui.setHeaderTitle( QualityUtil.getString( "CertificateHomePageByDescriptionSearchPane.HeaderTitle" , input ) ) ;
		return ui;
	}

}
