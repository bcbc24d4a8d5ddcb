/*
 * Looks up one catalog by the ID typed into a single field and opens a CatalogDetailUI for it, or
 * shows a no-data message when the server returns null.
 */
package com.obriren.bb2.gui.sales.so;

import com.obriren.bb2.common.CatalogVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

public class CatalogHomePageLookupPane extends HomePageSingleTextFieldSearchPane{

	public CatalogHomePageLookupPane() {
		super(SalesUtil.getString("CatalogHomePageLookupPane.2LookUpCatalog"), false);
	}

	@Override
	protected ClientUI getSearchResultUI(String input) throws ServerActionException {
		// Starts as an empty CatalogVO, so if getCatalog throws, the exception is shown and this
		// empty object, not null, goes on to the detail window.
		CatalogVO vo = new CatalogVO();
		try {
			vo = SalesServerActionManager.getInstance().getCatalog(input);
		} catch (ServerActionException ex) {
			ClientUtil.showException(ex);
		}
		if (vo == null) {
            String msg = AccountingUtil.getString("APCashierHomePageCheckLookupPane.NoData");
            CommonUI.showMessage(this, msg);
			return null;
		} else {
			CatalogDetailUI ui = new CatalogDetailUI();;
			ui.setVO(vo);
			// Replaces the title that setVO built with the catalog ID, leaving only the plain
			// label.
			ui.setTitle(SalesUtil.getString("CatalogHomePageLookupPane.Catalog"));
			return ui;
		}
	}

}
