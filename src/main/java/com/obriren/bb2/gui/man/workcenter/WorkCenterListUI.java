/*
 * Base list UI for work centers. It wires a WorkCenterActionManager and WorkCenterVO rows, makes
 * column 0 a link that fires the detail action and column 1 a link that opens the named work
 * center group, and runs quick search by work center number. Subclasses supply the actual server
 * query.
 */
package com.obriren.bb2.gui.man.workcenter;

import com.obriren.bb2.common.WorkCenterVO;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BaseListTable;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.HyperLinkAction;

import java.util.Collection;

import twaver.table.TTable;

public abstract class WorkCenterListUI extends AbstractListUI {

	/**
	 * The action manager gets this list so its actions can act on the list's rows.
	 */
	protected AbstractActionManager createActionManager() {
		return new WorkCenterActionManager(this);
	}

	public String getHeaderTitle() {
		return ManufacturingUtil.getString("WorkCenterListUI.ReturnText");
	}

	protected Class getVOClass() {
		return WorkCenterVO.class;
	}

	/**
	 * Both links are installed on the table built by the superclass, which must be a BaseListTable
	 * for the cast.
	 */
	public TTable createTable() {
		BaseListTable table = (BaseListTable) super.createTable();
		table.setHyperAction(0, new HyperLinkAction() {
			// The row, column and value are ignored; the detail action fires with a null event, so
			// what it opens is left to the action.
			public void hyperLinkClicked(int row, int col, Object value) {
				WorkCenterActionManager actionManager = (WorkCenterActionManager) WorkCenterListUI.this.getActionManager();
				actionManager.getDetailAction().actionPerformed(null);
			}
		});
		table.setHyperAction(1, new HyperLinkAction() {
			// The clicked cell's value is converted to a string and passed as the group
			// identifier.
			public void hyperLinkClicked(int row, int col, Object value) {
				WorkCenterGroupActionManager.showWorkCenterGroup(
						WorkCenterListUI.this, value.toString());
			}
		});
		return table;
	}

	/**
	 * The quick-search data and count use the same search text, so paging stays consistent with
	 * the total.
	 */
	public Collection getDataOnQuickSearch(String searchText, int firstIndex,
			int length) throws ServerActionException {
		return ManServerActionManager.getInstance().findWorkCenterByWcNumber(
				searchText, firstIndex, length);
	}

	public int getCountOnQuickSearch(String searchText)
			throws ServerActionException {
		return ManServerActionManager.getInstance().getWorkCenterByWcNumber(
				searchText);
	}

	/**
	 * For example, text A1 gives the starts-with label, a space, then A1.
	 */
	public String getQuickSearchTitle(String searchText) {
		return ManufacturingUtil.getString("WorkCenterListUI.WorkCenterstartwith")
				+ " " + searchText;
	}
}
