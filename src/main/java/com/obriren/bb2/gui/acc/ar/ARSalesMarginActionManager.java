/*
 * Action manager for the sales margin list that turns off add, delete, update and search and
 * offers only a detail view. For a chosen customer row it reads the date range stored on the
 * list's table and builds a paged invoice item list for that customer. The detail list's count,
 * page and total queries all filter on this customer and range by invoice date. The detail list is
 * loaded before it is returned, and its add and edit buttons are disabled.
 */
package com.obriren.bb2.gui.acc.ar;

import com.obriren.bb2.common.SalesMarginListResult;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.AccountingServerActionManager;

import java.util.Collection;
import java.util.Date;

public class ARSalesMarginActionManager extends AbstractActionManager {
	/**
	 * Kept as the concrete list type so that getDetailUI can read client properties from its
	 * table.
	 */
	ARSalesMarginListUI ui;

	/**
	 * Constructor
	 * @param ui
	 */
	public ARSalesMarginActionManager(ARSalesMarginListUI ui) {
		super(ui);
		this.ui = ui;
	}

	@Override
	protected ClientUI getDetailUI(Object vo) {
		// The range comes from the "fromDate" and "toDate" client properties on the list's table;
		// if either is unset, null is passed on to the server queries.
		final Date from = (Date) ui.getTable().getClientProperty("fromDate");
		final Date to = (Date) ui.getTable().getClientProperty("toDate");
		String status = "";
		String salesPerson = "";
		SalesMarginListResult res = null;

		// The caller must pass a SalesMarginListResult, because the customer id is read from res
		// right after this check.
		if (vo instanceof SalesMarginListResult) {
			res = (SalesMarginListResult) vo;
		}

		final String customerId = res.getCustomerId();
		final String datetype = "INVOICEDATE";
		final int period = 1;
		final int year = 1;
		final String invoiceClass = "ALL";

		// The anonymous subclass supplies the server queries. The count query and the page query
		// pass identical filter arguments, so the total used for paging matches the rows that are
		// fetched.
		ARInvoiceItemListUI listUI = new ARInvoiceItemListUI() {
			@Override
			public int getTotalCount() throws ServerActionException {
				return AccountingServerActionManager
				.getInstance()
				.getInvoiceByDateCount("", true, "", "INVENTORY", customerId,
						   true, "", invoiceClass, datetype, "",
						   "0", true, from, to, null, null);
			}

			@Override
			public Collection queryFromServer(int firstIndex,
					int length) throws ServerActionException {
				return AccountingServerActionManager
				.getInstance()
				.findInvoiceByDate("", true, "", "INVENTORY", customerId,
						   true, "", invoiceClass, datetype, "",
						   "0", true, from, to, null, null,
						   firstIndex, length);
			}
			@Override
			public Object getInfoPaneData() throws ServerActionException {
				return AccountingServerActionManager.getInstance()
					.findARTotalMoneyByDate("", "", true, "", customerId, 
							true, "", invoiceClass, datetype, "", "0", 
							true, from, to, null, null);
			}
			@Override
			public boolean isShowMar() {
				return true;
			}
		};
		
		// The detail list is initialised before it is titled and handed back.
		listUI.initData();
		listUI.setTitle(AccountingUtil
				.getString("ARHomePageByDateSearchPane.Title"));
		listUI
				.setHeaderTitle(AccountingUtil
						.getString("ARHomePageByDateSearchPane.HeaderTitle")
						+ ".");
		// The detail list offers no add or edit.
		listUI.getOperationPane().getAddButton().setEnabled(false);
		listUI.getOperationPane().getEditButton().setEnabled(false);
		return listUI;
	}

	@Override
	protected ClientUI getAddUI() {
		return null;
	}

	@Override
	protected boolean isAddable() {
		return false;
	}

	@Override
	protected boolean isDeletable() {
		return false;
	}

	/**
	 * isSeatchable default return false
	 */
	@Override
	public boolean isSeatchable() {
		return false;
	}

	@Override
	protected boolean isUpdateable() {
		return false;
	}

}
