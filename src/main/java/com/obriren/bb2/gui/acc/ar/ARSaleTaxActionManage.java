/*
 * Action manager for the sales tax list that allows neither adding nor updating and supplies only
 * a detail view. For a selected row it loads the receivable invoice by that row's invoice number
 * from the accounting server and shows it in a new invoice window.
 */
package com.obriren.bb2.gui.acc.ar;

import com.obriren.bb2.common.AccountsReceivableVO;
import com.obriren.bb2.common.SalesTaxListResult;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.AccountingServerActionManager;

public class ARSaleTaxActionManage extends AbstractActionManager {

	@Override
	protected ClientUI getAddUI() {
		return null;
	}

	@Override
	protected boolean isAddable() {
		return false;
	}

	@Override
	protected boolean isUpdateable() {

		return false;
	}

	public ARSaleTaxActionManage(ARSalesTaxListUI listUI) {
		super(listUI);
	}

	@Override
	protected ClientUI getDetailUI(Object item) throws ServerActionException {
		// The item must be a SalesTaxListResult; any other type fails this cast with a
		// ClassCastException.
		SalesTaxListResult vo = (SalesTaxListResult) item;
		AccountsReceivableVO arVO = AccountingServerActionManager.getInstance().findARByPk(
				vo.getInvoiceNumber());
		ARInvoiceUI ui = new ARInvoiceUI();
		ui.setVO(arVO);
		return ui;
	}

}
