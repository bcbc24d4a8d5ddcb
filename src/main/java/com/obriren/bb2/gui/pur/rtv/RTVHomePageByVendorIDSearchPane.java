/*
 * Search pane with one text field that lists return-to-vendor records for a vendor id.
 * getSearchResultUI builds an RTVListUI whose count query and page query both go to
 * PurchasingServerActionManager with the typed input. It then titles the list with that same
 * input.
 */
package com.obriren.bb2.gui.pur.rtv;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

import java.util.Collection;

public class RTVHomePageByVendorIDSearchPane extends HomePageSingleTextFieldSearchPane {

	public RTVHomePageByVendorIDSearchPane() {
		super(PurchasingUtil.getString("RTVHomePageByVendorIDSearchPane.Super"), true); // NOI18N
	}

	protected ClientUI getSearchResultUI(final String input) throws ServerActionException {

		// The anonymous subclass captures input, so the total count and every page fetched later
		// filter on the same vendor id; firstIndex and length are passed through unchanged.
		RTVListUI ui = new RTVListUI() {

			public int getTotalCount() throws ServerActionException {
				return PurchasingServerActionManager.getInstance().getReturnToVendorListResultsCountByVendorId(input);
			}

			public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
				return PurchasingServerActionManager.getInstance().findReturnToVendorListResultsByVendorId(input, firstIndex, length);
			}
		};

		ui.setTitle(PurchasingUtil.getString("RTVHomePageByVendorIDSearchPane.Title", input)); // NOI18N
		ui.setHeaderTitle(PurchasingUtil.getString("RTVHomePageByVendorIDSearchPane.HeaderTitle", input)); // NOI18N
		return ui;
	}
}
