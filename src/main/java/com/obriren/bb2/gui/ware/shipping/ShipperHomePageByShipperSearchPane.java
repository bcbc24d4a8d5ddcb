/*
 * Home-page search that lists shippers matching the typed shipper number. The text field starts
 * with ClientUtil's "SH" search prefix for the year. The result is a ShipperListUI subclass whose
 * page query and total count both filter on the same input, so paging and count agree.
 */
package com.obriren.bb2.gui.ware.shipping;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.util.Collection;

public class ShipperHomePageByShipperSearchPane extends HomePageSingleTextFieldSearchPane
{
	public ShipperHomePageByShipperSearchPane()
	{
		super(WareHouseUtil.getString("ShipperHomePageByShipperSearchPane.Super"), true);
		getTextField().setText(ClientUtil.getSearchPrefixWithYear("SH"));
	}

	protected ClientUI getSearchResultUI(final String input) throws ServerActionException
	{
		// Overrides both the page query and the count so they share the captured input string.
		ShipperListUI ui = new ShipperListUI()
		{
			@SuppressWarnings("unchecked")
			public Collection queryFromServer(int begin, int count) throws ServerActionException
			{
				// begin and count are passed through unchanged to the server query.
				return WarehouseServerActionManager.getInstance().findShipperListResultsByShipperNumber(input, begin, count);
			}

			@Override
			public int getTotalCount() throws ServerActionException
			{
				return WarehouseServerActionManager.getInstance().getShipperListResultsCountByShipperNumber(input);
			}
		};

		// The same message key, formatted with the input, is used for both the tab title and the
		// header.
		ui.setTitle(WareHouseUtil.getString("ShipperHomePageByShipperSearchPane.HeaderTitle", input));
		ui.setHeaderTitle(WareHouseUtil.getString("ShipperHomePageByShipperSearchPane.HeaderTitle", input));
		return ui;
	}
}
