/*
 * Opens a sales-order ship screen from an order number typed on the shipping home page, with the
 * field prefilled with "S". getSearchResultUI checks in turn for empty input, a missing result, an
 * order on hold, no items to ship and a prepayment shortfall, and reacts to the first case that
 * applies. Only when all checks pass, or the user confirms the shortfall, is a SalesOrderShipUI
 * loaded with the result and returned; otherwise the method returns null.
 */
package com.obriren.bb2.gui.ware.shipping;

import com.obriren.bb2.common.ShippingResult;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import javax.swing.JOptionPane;

/**
 * Looks up the shipping result of a sales order and opens it for shipping.
 */
public class ShippingHomeLookUpShipBySOPane extends HomePageSingleTextFieldSearchPane {

	public ShippingHomeLookUpShipBySOPane() {
		super(WareHouseUtil.getString("ShippingHomeLookUpShipBySOPane.2ShipSO"), false);
		getTextField().setText("S");
	}

	protected ClientUI getSearchResultUI(String input) throws ServerActionException {
		if("".equalsIgnoreCase(input)) {
			CommonUI.showMessage(this, WareHouseUtil.getString("ShippingHomeLookUpShipBySOPane.PleaseInputSalesOrderNumber"));
			return null;
		} else {
			try {
				ShippingResult result = WarehouseServerActionManager.getInstance().getSalesOrderShippingResult(input);
				if(result == null) {
					CommonUI.showNoData(this);
					return null;
				} else if(result.isHold()) {
					CommonUI.showMessage(this, WareHouseUtil.getString("ReceivingHomeReceiveFromPOPane.Orderishold"));
					return null;
				} else if(result.getShippingItems().isEmpty()) {
					CommonUI.showMessage(this, WareHouseUtil.getString("ShippingHomeLookUpShipBySOPane.NoRecordstoship"));
					return null;
				} else {
					// Ask for confirmation when the booked prepayment is below the order's prepayment
					if(result.getArPrepayGl().compareTo(result.getArPrepay()) < 0) {
						// Example: a GL prepayment of 50 against an order prepayment of 100 gives
						// a negative compareTo and shows this dialog. Answering No or closing it
						// returns null; equal or larger GL values skip the dialog.
						if(JOptionPane.showConfirmDialog(this, WareHouseUtil.getString("ShippingHomeLookUpShipBySOPane.continue"),
								WareHouseUtil.getString("ShippingHomeLookUpShipBySOPane.Selectanoption"), JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
							return null;
						}
					}
					SalesOrderShipUI shipUI = new SalesOrderShipUI();
					shipUI.setVO(result);
					return shipUI;
				}
			} catch (ServerActionException e) {
				// Server failures are printed and yield null rather than propagating.
				e.printStackTrace();
				return null;
			}
		}
	}

}
