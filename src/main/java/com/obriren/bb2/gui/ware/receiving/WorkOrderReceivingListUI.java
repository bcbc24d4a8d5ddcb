/*
 * Configures a work order list for receiving: it uses WorkOrderActionManager for actions,
 * WorkOrderListResult as the row type and its own column configuration file, and it regroups the
 * table header. Subclasses supply the remaining abstract members.
 */
package com.obriren.bb2.gui.ware.receiving;

import com.obriren.bb2.common.WorkOrderListResult;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BaseListTable;
import com.obriren.bb2.gui.swing.ColumnGroup;
import com.obriren.bb2.gui.swing.GroupableTableColumnModel;
import com.obriren.bb2.gui.swing.GroupableTableHeaderUI;
import com.obriren.bb2.gui.wo.WorkOrderUtil;
import com.obriren.bb2.gui.wo.workorder.WorkOrderActionManager;

import javax.swing.table.TableColumnModel;

import twaver.table.TTable;

public abstract class WorkOrderReceivingListUI extends AbstractListUI {

	@Override
	protected AbstractActionManager createActionManager() {
		return new WorkOrderActionManager(this);
	}

	@Override
	public String getHeaderTitle() {
		return WorkOrderUtil.getString("WorkOrderListUI.WorkOrder");
	}

	@Override
	protected Class getVOClass() {
		return WorkOrderListResult.class;
	}

	@Override
	protected String getConfFileName() {
		return "WorkOrderReceivingListUI.xml";
	}

	@Override
	public TTable createTable() {
		// Copies every column from the base model into a groupable model in the same order, swaps
		// in that model and a grouping header UI, then places the columns at indexes 3 and 4 under
		// a shared Vendor heading. The indexes are fixed, so the configuration file must keep the
		// vendor columns in those positions.
		BaseListTable table = (BaseListTable) super.createTable();
		TableColumnModel oldModel = table.getColumnModel();
		GroupableTableColumnModel newModel = new GroupableTableColumnModel();
		for (int i = 0; i < oldModel.getColumnCount(); i++) {
			newModel.addColumn(oldModel.getColumn(i));
		}

		table.setColumnModel(newModel);
		table.getTableHeader().setUI(new GroupableTableHeaderUI());

		ColumnGroup group = new ColumnGroup(WorkOrderUtil
				.getString("WorkOrderListUI.Vendor"));
		group.add(newModel.getColumn(3));
		group.add(newModel.getColumn(4));
		newModel.addColumnGroup(group);
		return table;
	}

}
