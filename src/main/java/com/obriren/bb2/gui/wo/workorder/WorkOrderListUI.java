/*
 * Base list screen for work orders: it supplies the action manager, the header text, the row value
 * class, the table built by WorkOrderItemListUI and the fonts for printed output, and leaves the
 * rest to AbstractListUI and its subclasses.
 */
package com.obriren.bb2.gui.wo.workorder;

import com.lowagie.text.Font;
import com.obriren.bb2.common.WorkOrderItemListResult;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.server.WorkOrderServerActionManager;
import com.obriren.bb2.gui.wo.WorkOrderUtil;

import java.util.Collection;

import twaver.table.TTable;

public abstract class WorkOrderListUI extends AbstractListUI {
	protected AbstractActionManager createActionManager() {
		return new WorkOrderActionManager(this);
	}

	public String getHeaderTitle() {
		return WorkOrderUtil.getString("WorkOrderListUI.WorkOrder");
	}

	protected Class getVOClass() {
		return WorkOrderItemListResult.class;
	}

	public TTable createTable() {
		return WorkOrderItemListUI.initTable();
	}

	/**
	 * Quick search pages through work orders by WO number, with firstIndex and length choosing the
	 * slice; getCountOnQuickSearch returns the total for the same text.
	 */
	public Collection getDataOnQuickSearch(java.lang.String searchText, int firstIndex, int length) throws ServerActionException {
		return WorkOrderServerActionManager.getInstance().findWorkOrderListResultsByWoNumber(searchText, firstIndex, length);
	}

	public int getCountOnQuickSearch(java.lang.String searchText) throws ServerActionException {
		return WorkOrderServerActionManager.getInstance().getWorkOrderListResultsCountByWoNumber(searchText);
	}

	public String getQuickSearchTitle(String searchText) {
		return WorkOrderUtil.getString("WorkOrderListUI.WorkOrderwhoseWOnumbersstartwith") + "  " + searchText;
	}
	public Font getValueFont() {
		return PrintConstant.VALUE_FONT_8;
	}
	public Font getColunmFont() {
		return PrintConstant.TITLE_FONT_8;
	}
}
