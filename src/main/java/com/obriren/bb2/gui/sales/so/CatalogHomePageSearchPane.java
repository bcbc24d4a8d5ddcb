/*
 * Two-field catalog search, by ID and by description, that returns a CatalogListUI. Its count and
 * page queries go to the sales server with the texts read when the search runs.
 */
package com.obriren.bb2.gui.sales.so;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageDoubleRowSearchPane;

import java.util.Collection;

import javax.swing.JTextField;

public class CatalogHomePageSearchPane extends HomePageDoubleRowSearchPane{

	public CatalogHomePageSearchPane() {
		super(SalesUtil.getString("CatalogHomePageSearchPane.CatalogID")+":", SalesUtil.getString("CatalogHomePageSearchPane.Description")+":", new JTextField(), new JTextField(), SalesUtil.getString("CatalogHomePageSearchPane.2SearchCatalog"));
	}

	@Override
	public ClientUI getSearchResultUI() throws ServerActionException {
		// The casts rely on the two JTextFields passed to the superclass constructor.
		final String catalogID = ((JTextField) getComponentOne()).getText();
		final String description = ((JTextField) getComponentTwo()).getText();
		// Overrides the base list UI's stubs, which return a count of 0 and a null page.
		CatalogListUI ui = new CatalogListUI(){
			public int getTotalCount() throws ServerActionException {
				return SalesServerActionManager.getInstance().getCatalogsCount(catalogID, description);
			}

			public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
				return SalesServerActionManager.getInstance().findCatalogs(catalogID, description, firstIndex, maxLength);
			}
		};
	    // The window title and the table header use the same label.
	    ui.setTitle(SalesUtil.getString("CatalogHomePageLookupPane.Catalog"));
	    ui.setHeaderTitle(SalesUtil.getString("CatalogHomePageLookupPane.Catalog"));
		return ui;
	}

}
