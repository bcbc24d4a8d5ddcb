/*
 * Home-page lookup that opens one shipper by its exact number in a ShipperUI. The field is
 * prefilled with the "SH" year prefix and widened to 18 columns. An unknown number shows a no-data
 * message and returns null, so no tab opens.
 */
package com.obriren.bb2.gui.ware.shipping;

import com.obriren.bb2.common.ShipperVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

public class ShipperHomePageLookupSearchPane extends HomePageSingleTextFieldSearchPane
{
	public ShipperHomePageLookupSearchPane()
	{
		super(WareHouseUtil.getString("ShipperHomePageLookupSearchPane.Super"), false);
		getTextField().setText(ClientUtil.getSearchPrefixWithYear("SH"));
		getTextField().setColumns(18);
	}

	protected ClientUI getSearchResultUI(final String input) throws ServerActionException
	{
		// Exact-number lookup; no partial matching is done here.
		ShipperVO vo = WarehouseServerActionManager.getInstance().getShipperById(input);

		if (vo == null)
		{
			CommonUI.showNoData(this);
			return null;
		}

		ShipperUI ui = new ShipperUI();
		ui.setVO(vo);
		return ui;
	}
}
