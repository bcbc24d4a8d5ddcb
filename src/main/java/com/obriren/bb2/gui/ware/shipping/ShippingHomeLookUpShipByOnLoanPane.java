/*
 * Opens a sales-order ship screen from a number typed on the shipping home page, with the text
 * field prefilled with "S". getSearchResultUI fetches the result through
 * getSalesOrderShippingResult. It returns a SalesOrderShipUI loaded with that result only when the
 * result exists and has shipping items; every other case shows a message and returns null.
 */
package com.obriren.bb2.gui.ware.shipping;

import com.obriren.bb2.common.ShippingResult;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

public class ShippingHomeLookUpShipByOnLoanPane extends HomePageSingleTextFieldSearchPane {

	public ShippingHomeLookUpShipByOnLoanPane() {
		super(WareHouseUtil.getString("ShippingHomeLookUpShipBySOPane.2ShipSO"), false);
		getTextField().setText("S");
	}

	protected ClientUI getSearchResultUI(String input) throws ServerActionException {
		// Only the exact empty string is caught here, so whitespace-only input still goes to the
		// server.
		if("".equalsIgnoreCase(input)) {
			CommonUI.showMessage(this, WareHouseUtil.getString("ShippingHomeLookUpShipBySOPane.PleaseInputOnLoanNumber"));
			return null;
		} else {
			try {
				ShippingResult result = WarehouseServerActionManager.getInstance().getSalesOrderShippingResult(input);
				if(result == null) {
					CommonUI.showNoData(this);
					return null;
				} else if(result.getShippingItems().isEmpty()) {
					CommonUI.showMessage(this, WareHouseUtil.getString("ShippingHomeLookUpShipBySOPane.NoRecordstoship"));
					return null;
				} else {
					SalesOrderShipUI shipUI = new SalesOrderShipUI();
					shipUI.setVO(result);
					return shipUI;
				}
			} catch (ServerActionException e) {
				// A server failure is printed and turned into null, so it never reaches the caller
				// despite the throws clause.
				e.printStackTrace();
				return null;
			}
		}
	}

}
