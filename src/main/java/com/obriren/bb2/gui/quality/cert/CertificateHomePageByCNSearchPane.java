/*
 * Search pane for certificates by certificate number. getSearchResultUI returns a
 * CertificateListUI in which paging and total count use the input captured when the search ran,
 * while quick-search calls use whatever text is typed into the list.
 */
package com.obriren.bb2.gui.quality.cert;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.server.QualityServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

import java.util.Collection;

public class CertificateHomePageByCNSearchPane extends HomePageSingleTextFieldSearchPane {

	public CertificateHomePageByCNSearchPane(){
		// The label comes from QualityUtil; the second argument is passed unchanged to
		// HomePageSingleTextFieldSearchPane.
		super( QualityUtil.getString( "CertificateHomePageByCNSearchPane.Super" ), true );
	}
	protected ClientUI getSearchResultUI(final String input) throws ServerActionException {
		CertificateListUI ui = new CertificateListUI(){

			public Collection queryFromServer(int firstIndex, int length)
					throws ServerActionException {
				// The list asks for pages by start index and length, so firstIndex 20 with length
				// 10 fetches the third page of ten matches for input.
				return QualityServerActionManager.getInstance().findPartCertificatesByCn(input,firstIndex,length);
			}

			public int getTotalCount() throws ServerActionException {
				// Must count with the same input as queryFromServer so the page total matches the
				// rows fetched.
				return QualityServerActionManager.getInstance().getPartCertificatesCountByCn(input);
			}

			public Collection getDataOnQuickSearch(String searchText,
					int firstIndex, int length) throws ServerActionException {
				return QualityServerActionManager.getInstance().findPartCertificatesByCn(searchText,firstIndex,length);
			}

			public int getCountOnQuickSearch(String searchText)
					throws ServerActionException {
				return QualityServerActionManager.getInstance().getPartCertificatesCountByCn(searchText);
			}

			public String getQuickSearchTitle(String searchText) {
				return QualityUtil.getString( "CertificateHomePageByCNSearchPane.HeaderTitle" , searchText );
			}
			
		} ;
		ui.setTitle( QualityUtil.getString( "CertificateHomePageByCNSearchPane.Title" ) ) ;
        // The header is formatted with the typed input, while the window title is a fixed string.
        ui.setHeaderTitle( QualityUtil.getString( "CertificateHomePageByCNSearchPane.HeaderTitle" , input ) ) ;
		return ui ;
	}
	
}
