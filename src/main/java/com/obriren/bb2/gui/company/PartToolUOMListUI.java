/*
 * Abstract list of units of measure with the quick-search pane removed, wired to
 * PartToolUOMActionManager and UnitVO.
 */
package com.obriren.bb2.gui.company;

import com.obriren.bb2.common.UnitVO;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BaseListTable;
import com.obriren.bb2.gui.swing.HyperLinkAction;

import twaver.table.TTable;

public abstract class PartToolUOMListUI extends AbstractListUI {

	public PartToolUOMListUI() {
		getOperationPane().deleteQuickSearchPane();
	}

	protected AbstractActionManager createActionManager() {
		return new PartToolUOMActionManager(this);
	}

	protected Class getVOClass() {
		return UnitVO.class;
	}

	/**
	 * Makes column 0 a link. A click runs the manager's detail action with a null event and
	 * ignores the row, column and value passed in, so the manager decides which unit to show.
	 */
	@Override
	protected TTable createTable() {
		BaseListTable table = (BaseListTable) super.createTable();
		table.setHyperAction(0, new HyperLinkAction() {
			public void hyperLinkClicked(int row, int column, Object value) {
				PartToolUOMActionManager m = (PartToolUOMActionManager) getActionManager();
				m.getDetailAction().actionPerformed(null);
			}
		});
		return table;
	}

}
