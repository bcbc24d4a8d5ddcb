/*
 * Abstract list view for proforma receivers: it supplies a PRActionManager bound to this view,
 * PrReceiverListResult as the row class and a localized header title. It also rebuilds the base
 * table so that two adjacent columns share one grouped header.
 */
package com.obriren.bb2.gui.ware.pr;

import com.obriren.bb2.common.PrReceiverListResult;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BaseListTable;
import com.obriren.bb2.gui.swing.ColumnGroup;
import com.obriren.bb2.gui.swing.GroupableTableColumnModel;
import com.obriren.bb2.gui.swing.GroupableTableHeaderUI;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import javax.swing.table.TableColumnModel;

import twaver.table.TTable;

public abstract class PRListUI extends AbstractListUI {
	/**
	 * Returns the abstractActionManager.
	 */
	public AbstractActionManager createActionManager() {
		return new PRActionManager(this);
	}

	/**
	 * Returns the domain Class.
	 */
	public Class getVOClass() {
		return PrReceiverListResult.class;
	}

	protected TTable createTable() {
		// Every column is copied in order from the base model into a GroupableTableColumnModel,
		// which is swapped in; the groupable header UI is installed so the group header can be
		// drawn.
		BaseListTable table = (BaseListTable) super.createTable();
		TableColumnModel oldColumnModel = table.getColumnModel();
		GroupableTableColumnModel columnModel = new GroupableTableColumnModel();
		for (int i = 0; i < oldColumnModel.getColumnCount(); i++) {
			columnModel.addColumn(oldColumnModel.getColumn(i));
		}
		table.setColumnModel(columnModel);
		table.getTableHeader().setUI(new GroupableTableHeaderUI());
		ColumnGroup g_Vendor = new ColumnGroup(WareHouseUtil.getString("PRListUI.Vendor"));
		// Model columns 2 and 3 are joined under one vendor header, so the base table must have at
		// least four columns.
		g_Vendor.add(columnModel.getColumn(2));
		g_Vendor.add(columnModel.getColumn(3));
		columnModel.addColumnGroup(g_Vendor);
		return table;
	}

	/**
	 * Gets the Header title.
	 */
	public String getHeaderTitle() {
		return WareHouseUtil.getString("PRListUI.ProformaReceiverList");
	}
}
