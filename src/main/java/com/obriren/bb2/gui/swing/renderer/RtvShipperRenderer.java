/*
 * Opens the detail tab for an RTV shipper when its hyperlinked cell is clicked. The cell value is
 * used as the shipper id, the record is fetched from the warehouse server, loaded into a new
 * detail UI and shown as a main-window tab.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.common.RtvShipperVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.ActionRenderer;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;
import com.obriren.bb2.gui.ware.shipping.RTVShipperDetailUI;

import java.awt.Component;

public class RtvShipperRenderer extends CenteredHyperRenderer implements ActionRenderer{
	public void actionPerformed(Component parent, Object value) {
		try {
			// The value is cast to String, so the column must hold the shipper id as text.
			RtvShipperVO tempvo = WarehouseServerActionManager.getInstance().getRtvShipperById((String)value);
			
			RTVShipperDetailUI ui = new RTVShipperDetailUI();
			ui.setVO(tempvo);
			
			MainUI.getInstance().showTab(ui);
		} catch (ServerActionException e) {
			ClientUtil.showException(e);	
		}
	}
}
