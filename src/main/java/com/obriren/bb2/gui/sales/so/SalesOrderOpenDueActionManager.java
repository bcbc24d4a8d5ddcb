/*
 * Supplies the add, detail and edit screens for open-due sales order lists. Add opens a new-order
 * dialog. Detail loads the full order from the server by its SO number. Edit is refused with a
 * message when the status is missing or "Closed". Otherwise it opens the shared update screen.
 */
package com.obriren.bb2.gui.sales.so;

import com.obriren.bb2.common.SalesOrderItemListResult;
import com.obriren.bb2.common.SalesOrderListResult;
import com.obriren.bb2.common.SalesOrderVO;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.SalesServerActionManager;

public class SalesOrderOpenDueActionManager extends AbstractActionManager {

	public SalesOrderOpenDueActionManager(AbstractListUI ui) {
		super(ui);
	}

	protected ClientUI getAddUI() {
		return AddUI.createAddDialog(new SalesOrderAddPane(), SalesUtil.getString(
				"SalesOrderActionManager.AddNewSalesOrder"));
	}

	/**
	 * Assumes vo is a SalesOrderItemListResult, because any other type throws a ClassCastException
	 * at the cast.
	 */
	protected ClientUI getDetailUI(Object vo) throws ServerActionException {
		SalesOrderItemListResult itemInfoVO = (SalesOrderItemListResult) vo;
		String soNumber = itemInfoVO.getSoNumber();
		SalesOrderVO salesorderVO = SalesServerActionManager.getInstance()
				.getSalesOrderById(soNumber);

		SalesOrderUI ui = new SalesOrderUI();
		ui.setVO(salesorderVO);
		return ui;
	}

	/**
	 * Accepts both item and order list results. Any other type leaves soNumber and status null,
	 * which takes the refusal path. For example, status "CLOSED" shows the message with its SO
	 * number and returns null. Status "Open" with an empty SO number returns null without any
	 * message.
	 */
	protected ClientUI getEditUI(Object vo) {
		String soNumber = null;
		String status = null;
		if (vo instanceof SalesOrderItemListResult) {
			SalesOrderItemListResult infoVO = (SalesOrderItemListResult) vo;
			soNumber = infoVO.getSoNumber();
			status = infoVO.getStatus();
		} else if (vo instanceof SalesOrderListResult) {
			SalesOrderListResult infoVO = (SalesOrderListResult) vo;
			soNumber = infoVO.getSoNumber();
			status = infoVO.getStatus();
		}
		// The status check ignores case, so "closed" and "Closed" are both refused.
		if (status == null || status.equalsIgnoreCase("Closed")) {
			CommonUI.showMessage(getListUI(), SalesUtil.getString(
					"SalesOrderActionManager.SOUpdateMessage", soNumber));
			return null;
		} else {
			if (soNumber != null && !"".equals(soNumber)) {
				return SalesOrderActionManager.createUpdateUI(this.getListUI(),
					soNumber);
			}
			return null;
		} 
	}
}
