/*
 * Builds the work-order-item pick list for one vendor. The vendor id comes from an
 * AddressBrowserPickPane, is upper-cased and is checked with
 * CVAddressActionManager.isVendorExistent before any server query. The query then runs in an
 * AbstractDetailThread: queryFromServer fetches the results, and actionPerformed receives them to
 * build PickListForWOByVendorData and show the UI. Because the thread shows its own result,
 * getSearchResultUI returns null on both of its paths.
 */
package com.obriren.bb2.gui.ware.picklist;

import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.addr.cv.CVAddressActionManager;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.AbstractDetailThread;
import com.obriren.bb2.gui.swing.AddressBrowserPickPane;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.util.Collection;

import javax.swing.JComponent;

public class PickListHomePageForWOByVendorPane extends HomePageMultiRowSearchPane {
	public PickListHomePageForWOByVendorPane() {
		super(
			new String[]{WareHouseUtil.getString("PickListHomePageForWOByVendorPane.VendorNumber")},
			new JComponent[]{new AddressBrowserPickPane()},
			WareHouseUtil.getString("PickListHomePageForWOByVendorPane.PickListForWOByVendor"));
	}

	public ClientUI getSearchResultUI() throws ServerActionException {
		String input = ((AddressBrowserPickPane) getComponent(1)).getText().toUpperCase();

		// An unknown vendor stops here with a message, so the background query runs only for
		// vendor ids that exist.
		if (!CVAddressActionManager.isVendorExistent(input)) {
			CommonUI.showMessage(this,
				WareHouseUtil.getString("PickListHomePageForWOByVendorPane.VendorIdnotexist", input));
			return null;
		}

		// execute() starts the thread. queryFromServer supplies the object that actionPerformed
		// receives, and both use the upper-cased input captured above.
		new AbstractDetailThread(this) {
			public void actionPerformed(Object vo) throws Exception {
				// Only a Collection builds the view; null or any other result shows the no-data
				// message.
				if (vo instanceof Collection) {
					PickListForWOByVendorData data = new PickListForWOByVendorData(input, (Collection) vo);
					PickListForWOByVendorUI ui = new PickListForWOByVendorUI();
					ui.setVO(data);
					ui.setVisible();
				} else {
					CommonUI.showNoData(PickListHomePageForWOByVendorPane.this);
				}
			}

			public Object queryFromServer() throws ServerActionException {
				return WarehouseServerActionManager.getInstance().findWoItemPickListResultsByVendorId(input);
			}
		}.execute();
		return null;
	}
}
