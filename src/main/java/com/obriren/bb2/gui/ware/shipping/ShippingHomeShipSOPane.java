/*
 * Opens the shipping screen for a single sales order. The entered number is sent to
 * WarehouseServerActionManager, and only a result with at least one shipping item becomes a
 * SalesOrderShipUI.
 */
package com.obriren.bb2.gui.ware.shipping;

import com.obriren.bb2.common.ShippingResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;
import com.obriren.bb2.gui.wo.WorkOrderUtil;

/** 
 * 
 * Searches for new Sales Orders that have not yet been shipped 
 */
public class ShippingHomeShipSOPane extends HomePageSingleTextFieldSearchPane {

	public ShippingHomeShipSOPane() {
		super(WorkOrderUtil.getString("ShippingHomeShipSOPane.2ShipSO"), true);
		getTextField().setText(ClientUtil.getSearchPrefixWithYear("S"));
	}

    protected ClientUI getSearchResultUI(String input) throws ServerActionException {
    	
    	// An empty entry shows a prompt and returns null; a null input skips this check, because
    	// equalsIgnoreCase returns false for null.
    	if("".equalsIgnoreCase(input)) {
    		CommonUI.showMessage(this, WorkOrderUtil.getString("ShippingHomeShipSOPane.Pleaseinputsalesordernumber"));
    		return null;
    	}
        try {
        	ShippingResult result = WarehouseServerActionManager.getInstance().getSalesOrderShippingResult(input);

            if (result==null) {
    			CommonUI.showNoData(this);
    			return null;
    		} else {
    			if (result.getShippingItems().isEmpty()) {
    				CommonUI.showMessage(this, WorkOrderUtil.getString("ShippingHomeShipSOPane.NoRecordstoship"));	
    				return null;
    			}
    		}
    		SalesOrderShipUI ui = new SalesOrderShipUI();
    		ui.setVO(result);

    		return ui;
        } catch (ServerActionException se) {
            se.printStackTrace();
        }

        return null;
    }
    
    
}
