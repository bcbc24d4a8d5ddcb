/*
 * Search pane that finds manufacturer addresses by the ID typed into one text field. The anonymous
 * MfrAddressListUI captures that input and uses it for both the paged query and the total count.
 * The same text is placed in the result's search box and formatted into its titles.
 */
package com.obriren.bb2.gui.addr.mfr;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.addr.AddressUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.AddressServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

import java.util.Collection;

public class MfrHomePageByIDPane extends HomePageSingleTextFieldSearchPane
{

	public MfrHomePageByIDPane()
	{
		super(AddressUtil.getString("MfrInfoHomePageByIDSearchPane.Super"), true);
	}

	@Override
	protected ClientUI getSearchResultUI(final String input) throws ServerActionException
	{
		MfrAddressListUI ui = new MfrAddressListUI() {
            @Override
            public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException
			{
				return AddressServerActionManager.getInstance().findManufacturerAddressesById(input,
						firstIndex, maxLength);
			}
            @Override
            public int getTotalCount() throws ServerActionException
			{
				return AddressServerActionManager.getInstance().getManufacturerAddressesCountById(
						input);
			}
		};

		// The search box shows the ID that produced this list.
		ui.getOperationPane().setSearchText(input);
		ui.setTitle(AddressUtil.getString("MfrInfoHomePageByIDSearchPane.Title", input));
		ui.setHeaderTitle(AddressUtil.getString(
				"MfrInfoHomePageByIDSearchPane.HeaderTitle", input));
		return ui;

	}
}
