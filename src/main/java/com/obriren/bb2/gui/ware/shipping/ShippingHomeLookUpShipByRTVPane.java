/*
 * Opens an RTV ship screen from an RTV number typed on the shipping home page, with the field
 * prefilled with "RTV". The input goes to getRtvShippingResult, and an RTVShipUI loaded with the
 * result is returned only when the result exists and has shipping items. Empty input, no result or
 * no items each show a message and return null.
 */
package com.obriren.bb2.gui.ware.shipping;

import com.obriren.bb2.common.ShippingResult;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

/**
 * Looks up the shipping result of an RTV and opens it for shipping.
 */
public class ShippingHomeLookUpShipByRTVPane extends HomePageSingleTextFieldSearchPane {

	public ShippingHomeLookUpShipByRTVPane() {
		super(WareHouseUtil.getString("ShippingHomeLookUpShipByRTVPane.2ShipRTV"), false);
		getTextField().setText("RTV");
	}

	protected ClientUI getSearchResultUI(String input) throws ServerActionException {
		if("".equalsIgnoreCase(input)) {
			CommonUI.showMessage(this, WareHouseUtil.getString("ShippingHomeLookUpShipByRTVPane.PleaseInputRTVNumber"));
			return null;
		}
		// Unlike the sales-order lookups, a ServerActionException here is not caught and
		// propagates to the caller.
		ShippingResult result = WarehouseServerActionManager.getInstance().getRtvShippingResult(input);
		if(result == null) {
			CommonUI.showNoData(this);
			return null;
		} else if(result.getShippingItems().isEmpty()) {
			CommonUI.showMessage(this, WareHouseUtil.getString("ShippingHomeLookUpShipBySOPane.NoRecordstoship"));
			return null;
		} else {
			RTVShipUI shipUI = new RTVShipUI();
			shipUI.setVO(result);
			return shipUI;
		}
	}

}
