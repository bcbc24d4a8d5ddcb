/*
 * Lists tool lists in a paged table of ToolListWithToolInfoResult rows, with the title, quick
 * search and action manager supplied to the AbstractListUI base. Quick search asks the
 * manufacturing server for a page of matches and for a total count, both with the "P/A" argument.
 * Clicking linked cells in the first, third and fourth columns opens the row's tool list in a tab
 * or runs the action manager's revision or drawing action.
 */
package com.obriren.bb2.gui.man.toollist;

import com.obriren.bb2.common.BillPK;
import com.obriren.bb2.common.ToolListWithToolInfoResult;
import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BaseListTable;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.HyperLinkAction;

import java.util.Collection;

import twaver.table.TTable;

public abstract class ToolListListUI extends AbstractListUI {

	protected AbstractActionManager createActionManager() {
		return new ToolListActionManager(this);
	}

	public String getHeaderTitle() {
		return ManufacturingUtil.getString("ToolListListUI.ReturnText");
	}

	protected Class getVOClass() {
		return ToolListWithToolInfoResult.class;
	}

	public TTable createTable() {
		// The cast relies on the base class building a BaseListTable, which is what offers
		// setHyperAction.
		BaseListTable table = (BaseListTable) super.createTable();
		table.setHyperAction(0, new HyperLinkAction() {

			public void hyperLinkClicked(int row, int col, Object value) {
				String pn = value.toString();// 点击Part Number可以打开相应的Tool List

				// The bill type is the row's own, from its Type column.
				ClientUI ui = ToolListActionManager.createToolList(ToolListListUI.this, new BillPK(pn, table.getValueAt(row, 1).toString()));
				MainUI.getInstance().showTab(ui);
			}
		});

		table.setHyperAction(2, new HyperLinkAction() {

			public void hyperLinkClicked(int row, int col, Object value) {
				// The clicked row and value are not passed on; the revision action is run with a
				// null event.
				ToolListActionManager actionManager = (ToolListActionManager) getActionManager();
				actionManager.getRevisionAction().actionPerformed(null);
			}
		});

		table.setHyperAction(3, new HyperLinkAction() {

			public void hyperLinkClicked(int row, int col, Object value) {
				ToolListActionManager actionManager = (ToolListActionManager) getActionManager();
				actionManager.getDrawingAction().actionPerformed(null);
			}
		});
		return table;
	}

	/**
	 * Results come back in pages, with firstIndex and length picking the slice and the client's
	 * language code sent along with the search text.
	 */
	public Collection getDataOnQuickSearch(String searchText, int firstIndex, int length)
			throws ServerActionException {
		return ManServerActionManager.getInstance().findToolListswithToolInfoByBillNumberLike(searchText, "P/A", ClientContext.getLanguageCode(), firstIndex, length);
	}

	public int getCountOnQuickSearch(String searchText) throws ServerActionException {
		// The count uses the same search text and "P/A" argument as getDataOnQuickSearch, so it
		// counts the same set that the data pages are cut from.
		return ManServerActionManager.getInstance().getToolListsCountByBillNumberLike(searchText, "P/A");
	}

	public String getQuickSearchTitle(String searchText) {
		return ManufacturingUtil.getString("ToolListListUI.ToolListwhosetoolnumbersstartwith") + " " + searchText;
	}
}
