/*
 * Shared base for lists of accounts receivable invoices. It ties the list to
 * AccountsReceivableInfoVO rows, an ARInvoiceActionManager, a past-due info pane and 8-point print
 * fonts. It also implements quick search by invoice number against the accounting server.
 */
package com.obriren.bb2.gui.acc.ar;

import com.lowagie.text.Font;
import com.obriren.bb2.common.AccountsReceivableInfoVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.ListUIInfoPane;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.server.AccountingServerActionManager;

import java.util.Collection;

public abstract class ARInvoiceListUI extends AbstractListUI {

	public ARInvoiceListUI() {
	}

	public ARInvoiceListUI(boolean needQuickSearch) {
		super(false);
	}

	@Override
	protected AbstractActionManager createActionManager() {
		return new ARInvoiceActionManager(this);
	}

	public String getHeaderTitle() {
		return AccountingUtil.getString("ARInvoiceListUI.HeaderTitle");
	}

	protected Class getVOClass() {
		return AccountsReceivableInfoVO.class;
	}

	@Override
	public Collection getDataOnQuickSearch(String searchText, int firstIndex, int length) throws ServerActionException {
		// Quick search covers only receivables in OPEN status; firstIndex and length select one
		// page of the results.
		return AccountingServerActionManager.getInstance().findARsByInvoiceNumber(searchText, "OPEN", firstIndex, length);
	}

	@Override
	public int getCountOnQuickSearch(String searchText) throws ServerActionException {
		// Uses the same search text and OPEN filter as getDataOnQuickSearch, so the count matches
		// the pages fetched.
		return AccountingServerActionManager.getInstance().getARsCountByInvoiceNumber(searchText, "OPEN");
	}

	@Override
	public String getQuickSearchTitle(String searchText) {
		return AccountingUtil.getString("ARInvoiceListUI.ARofinvoiceNumberstart") + " " + searchText + ".";
	}

	@Override
	public String getQuickSearchText() {
		return ClientUtil.getSearchPrefixWithYear("I");
	}

	@Override
	public Font getValueFont() {
		return PrintConstant.VALUE_FONT_8;
	}

	@Override
	public Font getColunmFont() {
		return PrintConstant.TITLE_FONT_8;
	}

	protected boolean hasInfoPane() {
		return true;
	}

	public ListUIInfoPane getInfoPane() {
		// A new info pane is built on every call.
		return new ARPastDueListUIInfoPane();

	}

}
