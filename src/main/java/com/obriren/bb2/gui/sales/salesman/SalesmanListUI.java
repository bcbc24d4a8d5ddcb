/*
 * Base for salesman result lists. Subclasses supply the queries and counts, while this class fixes
 * the row type, the action manager and a hyperlink on the first column.
 */
package com.obriren.bb2.gui.sales.salesman;

import com.obriren.bb2.common.SalesmanVO;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BaseListTable;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.swing.HyperLinkAction;

import twaver.table.TTable;

abstract public class SalesmanListUI extends AbstractListUI {

	public SalesmanListUI(){
		super();
	}
	protected AbstractActionManager createActionManager() {
		return new SalesmanActionManager(this);
	}
	public String getHeaderTitle(){
		return SalesUtil.getString("SalesmanListUI.ReturnText");
	}
	protected Class getVOClass(){
		return SalesmanVO.class;
	}
	
	protected TTable createTable(){
		BaseListTable table = (BaseListTable)super.createTable();
		// A click in column 0 fires the action manager's detail action with a null event; the row,
		// column and value passed to the click are not used here.
		table.setHyperAction(0, new HyperLinkAction(){
			public void hyperLinkClicked(int row, int col, Object value) {
				SalesmanActionManager actionManager = (SalesmanActionManager) getActionManager();
				actionManager.getDetailAction().actionPerformed(null);
			}
		});
		return table;

	}
}
