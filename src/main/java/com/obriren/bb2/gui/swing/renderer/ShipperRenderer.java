/*
 * Opens the document behind a clicked shipper-style id. The id is chosen by its prefix: RMA
 * receivers, on-loan shippers fetched from the warehouse server, or ordinary shippers.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.common.OnloanShipperVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.ActionRenderer;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;
import com.obriren.bb2.gui.ware.receiving.rmareceiving.RMAReceiverActionManager;
import com.obriren.bb2.gui.ware.shipping.OnLoanShipperDetailUI;
import com.obriren.bb2.gui.ware.shipping.ShipperActionManager;

import java.awt.Component;

public class ShipperRenderer extends CenteredHyperRenderer implements ActionRenderer{
	public void actionPerformed(Component parent, Object value){
		// The id is upper-cased before the prefix checks, so "lnsh42" is handled like "LNSH42".
		String id = value.toString().toUpperCase();
		
		if (id.startsWith("RMAR")){
			RMAReceiverActionManager.showRMAReceiver(parent, id);
		}else if (id.startsWith("LNSH")){
			// On-loan shippers are loaded directly and shown in their own detail tab; a server
			// failure is reported and no tab opens.
			try {
				OnloanShipperVO shipperVo = WarehouseServerActionManager.getInstance().getOnloanShipperById(id);
				
				OnLoanShipperDetailUI ui = new OnLoanShipperDetailUI();
				ui.setVO(shipperVo);
				
				MainUI.getInstance().showTab(ui);
			} catch (ServerActionException e) {
				ClientUtil.showException(e);
			}
		} else {
			ShipperActionManager.showShipper(parent, id);
		}
	}
}
