/*
 * Lists return-to-vendor records for shipping, using RTVShipListUIConfig.xml for its settings and
 * ReturnToVendorListResult as the row type. Column 0 is a hyperlink: clicking it fetches the
 * shipping data for that RTV from the warehouse server and opens it in a new RTVShipUI tab.
 * Subclasses supply the rest of the list behaviour.
 */
package com.obriren.bb2.gui.ware.shipping;

import com.obriren.bb2.common.ReturnToVendorListResult;
import com.obriren.bb2.common.ShippingResult;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BaseListTable;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.pur.rtv.RTVActionManager;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.HyperLinkAction;

import twaver.table.TTable;

public abstract class RTVShipListUI extends AbstractListUI {

	@Override
	public AbstractActionManager createActionManager() {
		return new RTVActionManager(this);
	}


	@Override
	public String getConfFileName() {
		return "RTVShipListUIConfig.xml";
	}


	@Override
	public String getHeaderTitle() {		
		return PurchasingUtil.getString("RTVListUI.ReturnText");
	}


	@Override
	protected Class getVOClass() {
		return ReturnToVendorListResult.class;
	}


	@Override
	public TTable createTable() {
		
		BaseListTable table = (BaseListTable) super.createTable();
		
		// The clicked cell's value is taken as the RTV number. If the server call fails, the stack
		// trace is printed and no tab opens, so the user sees nothing happen.
		table.setHyperAction(0, new HyperLinkAction() {
			public void hyperLinkClicked(int row, int col, Object value) {
				String rtvNumber = value.toString();
				try {
					ShippingResult result = 
						WarehouseServerActionManager.getInstance().getRtvShippingResult(rtvNumber); 
					RTVShipUI ui = new RTVShipUI();
					ui.setVO(result);
					MainUI.getInstance().showTab(ui);
				} catch (ServerActionException ex) {
					ex.printStackTrace();
				}
			}
		});

		return table;
	}
	

}
