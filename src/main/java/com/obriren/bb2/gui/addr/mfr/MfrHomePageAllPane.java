/*
 * Search pane that lists every manufacturer address with no filter. getSearchResultUI returns a
 * MfrAddressListUI whose page query and total count both call the unfiltered server methods; its
 * titles come from resource keys.
 */
package com.obriren.bb2.gui.addr.mfr;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.addr.AddressUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.AddressServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

import java.util.Collection;

public class MfrHomePageAllPane extends HomePageBaseSearchPane
{

	public MfrHomePageAllPane()
	{
		super(AddressUtil.getString("MfrInfoHomePageAllSearchPane.Super"));
	}

	@Override
	public ClientUI getSearchResultUI() throws ServerActionException
	{
		// firstIndex and length pass straight through to the server, and each call builds a new
		// list UI.
		MfrAddressListUI ui = new MfrAddressListUI() {
            @Override
            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException
			{
				return AddressServerActionManager.getInstance().findAllManufacturerAddresses(firstIndex, length);
			}
            @Override
            public int getTotalCount() throws ServerActionException
			{
				return AddressServerActionManager.getInstance().getAllManufacturerAddressesCount();
			}
		};

		ui.setTitle(AddressUtil.getString("MfrInfoHomePageAllSearchPane.Title"));
		ui.setHeaderTitle(AddressUtil.getString("MfrInfoHomePageAllSearchPane.HeaderTitle"));
		return ui;
	}
}
