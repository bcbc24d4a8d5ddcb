/*
 * Supplies the actions for the proforma receiver list. These open a detail view for a selected
 * result and show the vendor address of a single selected row. Static helpers load a receiver or a
 * packing box from the purchasing server and wrap it in its detail UI. The list is view-only: it
 * has no add or edit UI.
 */
package com.obriren.bb2.gui.ware.pr;

import com.obriren.bb2.common.PfReceiverVO;
import com.obriren.bb2.common.PrPackingBoxPK;
import com.obriren.bb2.common.PrPackingBoxVO;
import com.obriren.bb2.common.PrReceiverListResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.addr.cv.CVAddressActionManager;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.Method;
import java.util.Vector;

public class PRActionManager extends AbstractActionManager {
	private ActionListener vendorAction = null;

	public PRActionManager(AbstractListUI listUI) {
		super(listUI);
		// Acts only when exactly one row is selected. The row's last cell holds the result object,
		// and its vendor id is read by reflection through a getVendorId method declared on that
		// object's own class; if the method is missing or the call fails, no address is shown.
		vendorAction = new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				AbstractListUI listUI = getListUI();
				if(listUI.getTable().getSelectedRowCount()==1){
					Vector currentRow = (Vector) getListUI().getTable().getTableModel().getSelectedRows().get(0);
					Object o = currentRow.get(currentRow.size()-1);
					
					try {
						Method method = o.getClass().getDeclaredMethod("getVendorId");
						CVAddressActionManager.showCustomerVendorAddress(listUI , (String) method.invoke(o), false);

					} catch (Exception ex) {
					}
				}
			}
		};
	}

	/**
	 * Fetches a fresh receiver by the result's PR number; returns null when none is found or when
	 * the server call fails.
	 */
	public ClientUI getDetailUI(Object obj) {
		PrReceiverListResult result = (PrReceiverListResult) obj;

		PfReceiverVO vo = null;
		try {
			vo = PurchasingServerActionManager.getInstance().getPfReceiver(result.getPrNumber());

			if (vo == null)
				return null;

			PRDetailUI ui = new PRDetailUI();

			ui.setVO(vo);
			return ui;
		} catch (ServerActionException ex) {
			ex.printStackTrace();
			return null;
		}
	}

	public ClientUI getAddUI() {
		return null;
	}

	public boolean isAddable() {
		return false;
	}

	public boolean isUpdateable() {
		return false;
	}

	protected ClientUI getEditUI(Object obj) {
		return null;
	}

	public ActionListener getVendorAction() {
		return vendorAction;
	}

	/**
	 * Null or empty numbers return null without a server call; otherwise the number is trimmed
	 * before lookup. A missing receiver shows a no-data message, and a server error is shown to
	 * the user; both give null.
	 */
	public static ClientUI createPRDetailUI(Component source, String number) {
		if (number == null || number.isEmpty())
			return null;
		
		number = number.trim();
		try {
			PfReceiverVO vo = PurchasingServerActionManager.getInstance().getPfReceiver(number);
			if (vo == null) {
				CommonUI.showNoData(source);
				return null;
			}

			PRDetailUI ui = new PRDetailUI();

			ui.setVO(vo);
			return ui;

		} catch (ServerActionException e) {
			ClientUtil.showException(source, e);
		}
		return null;
	}

	/**
	 * Unlike createPRDetailUI, a missing packing box returns null without any message.
	 */
	public static ClientUI createPRPackingBoxUI(Component source, PrPackingBoxPK pk) {

		PrPackingBoxVO vo = null;
		try {

			vo = PurchasingServerActionManager.getInstance().getPrPackingBox(pk);
			if (vo == null)
				return null;

			PRPackingBoxUI ui = new PRPackingBoxUI();
			ui.setVO(vo);
			return ui;

		} catch (ServerActionException e) {
			ClientUtil.showException(source, e);			
		}

		return null;
	}
}
