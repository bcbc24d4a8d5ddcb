/*
 * Searches receivers by receiver number typed into a single text field, which starts prefilled
 * with ClientUtil's year search prefix for "R". The result list's page query and count both use
 * the typed input, and its title and header title embed that same input.
 */
package com.obriren.bb2.gui.ware.receiving;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.util.Collection;

public class ReceivingPOHomePageByRNSearchPane extends
		HomePageSingleTextFieldSearchPane {

	public ReceivingPOHomePageByRNSearchPane() {
		super(WareHouseUtil.getString("ReceivingPOHomePageByRNSearchPane.Super"),true);
		getTextField().setText(ClientUtil.getSearchPrefixWithYear("R"));
	}

	@Override
	protected ClientUI getSearchResultUI(final String input)
			throws ServerActionException {
		// The input parameter is final so this anonymous list can capture it. Paging, counting and
		// the titles therefore all use the same text.
		ReceiverListUI rn=new ReceiverListUI() {

			@Override
			public Collection queryFromServer(int firstIndex, int count)
					throws ServerActionException {
				return WarehouseServerActionManager.getInstance().findReceiversByRn(
						input, firstIndex, count);
			}

			@Override
			public int getTotalCount() throws ServerActionException {
				return WarehouseServerActionManager.getInstance().getReceiversCountByRn(input);
			}
		};
		rn.setTitle(WareHouseUtil.getString("ReceivingPOHomePageByRNSearchPane.Title",input));
		rn.setHeaderTitle(WareHouseUtil.getString("ReceivingPOHomePageByRNSearchPane.HeaderTitle",input));
		return rn;
	}

}
