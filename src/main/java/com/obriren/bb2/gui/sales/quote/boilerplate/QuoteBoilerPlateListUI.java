/*
 * Shared behaviour for quote boilerplate list screens: rows are QuoteBoilerplateVO objects, quick
 * search matches on boilerplate ID, and row actions go through a QuoteBoilerPlateActionManager.
 * Both quick-search calls go to the sales server. getCountOnQuickSearch asks for the number of
 * matches, and getDataOnQuickSearch fetches length rows starting at firstIndex.
 */
package com.obriren.bb2.gui.sales.quote.boilerplate;

import com.obriren.bb2.common.QuoteBoilerplateVO;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BaseListTable;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.HyperLinkAction;

import java.util.Collection;
import java.util.Vector;

import twaver.table.TTable;

public abstract class QuoteBoilerPlateListUI extends AbstractListUI {

	public QuoteBoilerPlateListUI() {
	}

	public QuoteBoilerPlateListUI(Vector dataArray) {
		super(dataArray);
	}

	@Override
	protected Class getVOClass() {
		return QuoteBoilerplateVO.class;
	}

	@Override
	public String getHeaderTitle() {
		return SalesUtil.getString("QuoteBoilerPlateListUI.QuoteBoilerPlatesList");
	}

	@Override
	public String getQuickSearchTitle(String searchText) {
		return new StringBuilder(String.valueOf(SalesUtil.getString("QuoteBoilerPlateListUI.QuoteBoilerPlatesListwithBoilerPlateIDlike"))).append(" ").append(searchText).toString();
	}

	protected AbstractActionManager createActionManager() {
		return new QuoteBoilerPlateActionManager(this);
	}

	protected TTable createTable() {
		// The base table is cast to BaseListTable so column 0 can become a link, and a click there
		// opens the detail view through the action manager.
		BaseListTable table = (BaseListTable) super.createTable();
		table.setHyperAction(0, new HyperLinkAction() {
			public void hyperLinkClicked(int row, int col, Object value) {
				QuoteBoilerPlateActionManager actionManager = (QuoteBoilerPlateActionManager) getActionManager();
				// The clicked row, column and value are not passed on, and the detail action is
				// fired with a null event.
				actionManager.getDetailAction().actionPerformed(null);
			}

		});

		return table;
	}

	@Override
	public Collection getDataOnQuickSearch(String searchText, int firstIndex, int length) throws ServerActionException {
		return SalesServerActionManager.getInstance().findQuoteBPByBPId(searchText, firstIndex, length);
	}

	@Override
	public int getCountOnQuickSearch(String searchText) throws ServerActionException {
		return SalesServerActionManager.getInstance().getQuoteBPCountByBPId(searchText);
	}
}
