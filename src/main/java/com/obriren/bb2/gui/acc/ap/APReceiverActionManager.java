/*
 * Supplies the actions for a list of receivers shown in the AP area. Each of the three listeners
 * acts only when exactly one row is selected: it takes the ReceiverInfoVO stored in the last cell
 * of that row and opens, in turn, the receiver, the vendor's address or the purchase order. Adding
 * is turned off, while detail and edit views are built through ReceiverActionManager from the
 * receiver number.
 */
package com.obriren.bb2.gui.acc.ap;

import com.obriren.bb2.common.ReceiverInfoVO;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.addr.cv.CVAddressActionManager;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.pur.po.PurchaseOrderActionManager;
import com.obriren.bb2.gui.ware.receiving.ReceiverActionManager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

/**
 * APReceiverActionManager
 */
public class APReceiverActionManager  extends AbstractActionManager{


	private ActionListener receiveAction = null;
	private ActionListener vendorAction = null;
	private ActionListener poAction = null;
	
	public APReceiverActionManager(final APReceiverList ui) {
		super(ui);
		
		receiveAction = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// With zero rows or more than one row selected, nothing happens.
				if (ui.getTable().getSelectedRowCount() == 1) {
					Vector currentRow = (Vector)getListUI().getTable().getTableModel().getSelectedRows().get(0);
					// The row vector holds the VO itself as its last element, after the displayed
					// columns.
					Object o = currentRow.get(currentRow.size() - 1);
					ReceiverInfoVO info = (ReceiverInfoVO) o;
					// Builds the receiver view and opens it as a tab of the main window.
					ClientUI recUI = ReceiverActionManager.createReceiver(ui, info.getReceiverNumber());		
					MainUI.getInstance().showTab(recUI);
				}
			}
		};

		vendorAction = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (ui.getTable().getSelectedRowCount() == 1) {
					Vector currentRow = (Vector)getListUI().getTable().getTableModel().getSelectedRows().get(0);
					Object o = currentRow.get(currentRow.size() - 1);
					ReceiverInfoVO info = (ReceiverInfoVO) o;
					CVAddressActionManager.showCustomerVendorAddress(ui, info.getVendorId(), false);
				}
			}
		};
		
		poAction = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (ui.getTable().getSelectedRowCount() == 1) {
					Vector currentRow = (Vector)getListUI().getTable().getTableModel().getSelectedRows().get(0);
					Object o = currentRow.get(currentRow.size() - 1);
					ReceiverInfoVO info = (ReceiverInfoVO) o;
					PurchaseOrderActionManager.showPurchaseOrder(ui, info.getPurchaseOrderNumber());		
				}
			}
		};
	}
	
	@Override
	protected ClientUI getAddUI() {
		// Returns null to match isAddable returning false, so no add view is ever built.
		return null;
	}

	@Override
	protected ClientUI getDetailUI(Object o) {
		ReceiverInfoVO vo = (ReceiverInfoVO)o;
		return ReceiverActionManager.createReceiver(getListUI(), vo.getReceiverNumber());
	}

	public ActionListener getPoAction() {
		return poAction;
	}

	public ActionListener getReceiveAction() {
		return receiveAction;
	}

	public ActionListener getVendorAction() {
		return vendorAction;
	}

	@Override
	protected boolean isAddable() {
		return false;
	}
	
	@Override
	protected ClientUI getEditUI(Object o) {
		ReceiverInfoVO info = (ReceiverInfoVO) o;
		return ReceiverActionManager.createUpdateUI(getListUI(), info.getReceiverNumber());
	}
}
