/*
 * Home-page pane that looks up one proforma shipper by number. It hands a fetch of that shipper to
 * a DetailThread together with a new ProformaShipperUI, and returns no result window of its own.
 */
package com.obriren.bb2.gui.ware.invoice;

import com.obriren.bb2.common.VO;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.DetailThread;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import javax.swing.JComponent;
import javax.swing.JTextField;

public class InvoicePFHomePageLookupSearchPane extends HomePageMultiRowSearchPane {

	public InvoicePFHomePageLookupSearchPane() {
		super(new String[]{WareHouseUtil.getString("InvoicePFHomePageLookupSearchPane.PSNumber")}, 
			  new JComponent[]{new JTextField("PF")},
			  WareHouseUtil.getString("InvoicePFHomePageLookupSearchPane.Super"));
	}
	
	public ClientUI getSearchResultUI() throws ServerActionException {
		// Same index-1 text field rule as the list search. The trimmed number is captured for the
		// thread's query.
		final String input = ((JTextField)getComponent(1)).getText().trim();
		// The DetailThread gets this pane and a new ProformaShipperUI. Its queryFromServer fetches
		// the shipper by the captured number, and execute starts it.
		new DetailThread(this, new ProformaShipperUI()) {
			public Object queryFromServer() throws ServerActionException {
				VO result = WarehouseServerActionManager.getInstance().getPFInvoiceByPFNumber(input);
				return result;
			}
		}.execute();
		// Null tells the caller there is no list window, because the shipper is shown through the
		// DetailThread.
		return null;
	}

	
}
