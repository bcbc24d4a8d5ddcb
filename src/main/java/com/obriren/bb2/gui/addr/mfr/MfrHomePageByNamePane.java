/*
 * Search pane that finds manufacturer addresses by name. Its result MfrAddressListUI uses the
 * typed name for the first listing and its count. It also overrides the quick-search pair, so text
 * later typed in the result's search box runs a new name search inside the same list UI.
 */
package com.obriren.bb2.gui.addr.mfr;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.addr.AddressUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.AddressServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

import java.util.Collection;

public class MfrHomePageByNamePane extends HomePageSingleTextFieldSearchPane
{

	public MfrHomePageByNamePane()
	{
		super(AddressUtil.getString("MfrInfoHomePageByNameSearchPane.Super"), true);
	}

	@Override
	protected ClientUI getSearchResultUI(final String input) throws ServerActionException
	{
		MfrAddressListUI ui = new MfrAddressListUI() {
            {
                super.getOperationPane().setSearchText(input);
            }

            @Override
            public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException
			{
				return AddressServerActionManager.getInstance()
						.findManufacturerAddressesByName(input, firstIndex, maxLength);
			}
            @Override
            public int getTotalCount() throws ServerActionException
			{
				return AddressServerActionManager.getInstance().getManufacturerAddressesCountByName(input);
			}

            // Quick search uses searchText, not the captured input. If the first search was "ac",
            // a quick search for "acme" queries "acme", while queryFromServer and getTotalCount
            // still use "ac".
            @Override
            public Collection getDataOnQuickSearch(String searchText, int firstIndex, int length) throws ServerActionException
			{
				return AddressServerActionManager.getInstance().findManufacturerAddressesByName(
						searchText, firstIndex, length);
			}
            @Override
            public int getCountOnQuickSearch(String searchText) throws ServerActionException
			{
				return AddressServerActionManager.getInstance().getManufacturerAddressesCountByName(
						searchText);
			}
		};

		ui.setTitle(AddressUtil.getString("MfrInfoHomePageByNameSearchPane.Title", input));
		ui.setHeaderTitle(AddressUtil.getString("MfrInfoHomePageByNameSearchPane.HeaderTitle",
				input));
		return ui;

	}
}
