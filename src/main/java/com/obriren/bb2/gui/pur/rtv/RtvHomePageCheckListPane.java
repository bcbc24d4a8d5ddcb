/*
 * Home-page search pane whose result is a check list screen covering every return-to-vendor check
 * list result. An anonymous subclass supplies the total count and the paged fetch, both from the
 * purchasing server. The title and header title are set on the screen before it is returned.
 */
package com.obriren.bb2.gui.pur.rtv;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

import java.util.Collection;

public class RtvHomePageCheckListPane extends HomePageBaseSearchPane{

	public RtvHomePageCheckListPane() {
		super(PurchasingUtil.getString("RtvHomePageCheckListPane.Super"));
	}
	
	public ClientUI getSearchResultUI() throws ServerActionException {
		RtvCheckListUI rui = new RtvCheckListUI() {

			public int getTotalCount() throws ServerActionException {
				return PurchasingServerActionManager.getInstance().getAllRtvCheckListResultsCount();
			}

			// The first index and page length are passed to the server unchanged, so paging
			// follows whatever the list screen asks for.
			public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
				return PurchasingServerActionManager.getInstance().findAllRtvCheckListResults(firstIndex, length);
			}	
		};
		rui.setTitle(PurchasingUtil.getString("RtvHomePageCheckListPane.Title"));
		rui.setHeaderTitle(PurchasingUtil.getString("RtvHomePageCheckListPane.HeaderTitle"));
		return rui;
	}
	
}
