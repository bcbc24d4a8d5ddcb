/*
 * A home-page search pane with a vendor address picker and a user-name field. getSearchResultUI
 * reads both values once and returns a paged user list whose count and page queries are sent to
 * the address server with those two values.
 */
package com.obriren.bb2.gui.pur.vg;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.server.AddressServerActionManager;
import com.obriren.bb2.gui.swing.AddressBrowserPickPane;
import com.obriren.bb2.gui.swing.homepage.HomePageDoubleRowSearchPane;

import java.util.Collection;

import javax.swing.JTextField;

public class HomePageVgUserSearchPane extends HomePageDoubleRowSearchPane {
	public HomePageVgUserSearchPane() {
		super(PurchasingUtil.getString("HomePageVgUserSearchPane.AddressID"),
				PurchasingUtil.getString("HomePageVgUserSearchPane.UserName"), new AddressBrowserPickPane(
						Constant.CVAddressType.VENDOR), new JTextField(),
				PurchasingUtil.getString("HomePageVgUserSearchPane.Search"));

	}

	public ClientUI getSearchResultUI() throws ServerActionException {
		// The values are captured as finals when the search runs, so later edits to the fields do
		// not change what this list queries.
		final String addressId = ((AddressBrowserPickPane) getComponentOne())
				.getText();
		final String userName = ((JTextField) getComponentTwo()).getText();
		VgUserListUI ui = new VgUserListUI() {
			// The total and each page use the same ID and name, so the paging count matches the
			// rows returned from firstIndex onward.
			public int getTotalCount() throws ServerActionException {
				return AddressServerActionManager.getInstance()
						.getVgUserCount(addressId, userName);
			}

			public Collection queryFromServer(int firstIndex, int length)
					throws ServerActionException {
				return AddressServerActionManager.getInstance().findVgUser(
						addressId, userName, firstIndex, length);
			}
		};
		ui.setTitle(PurchasingUtil.getString("VgHomePage.VgUser"));
		// The header message is filled with the ID first and the name second.
		ui.setHeaderTitle(PurchasingUtil.getString("VgHomePage.VgUserInfo",
				new String[] { addressId, userName }));
		return ui;

	}

}
