/*
 * Abstract list screen for sales orders that carry a prepayment, with columns read from
 * SalesOrderPrepayListUI.xml and rows of type SalesOrderListResult. createTable makes column 0 a
 * hyperlink that opens the make-payable screen for the clicked value. It then rebuilds the column
 * model so that a groupable header can show columns 3 and 4 under one customer heading.
 */
package com.obriren.bb2.gui.acc.arprepay;

import com.obriren.bb2.common.SalesOrderListResult;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BaseListTable;
import com.obriren.bb2.gui.sales.so.SalesOrderActionManager;
import com.obriren.bb2.gui.swing.ColumnGroup;
import com.obriren.bb2.gui.swing.GroupableTableColumnModel;
import com.obriren.bb2.gui.swing.GroupableTableHeaderUI;
import com.obriren.bb2.gui.swing.HyperLinkAction;

import javax.swing.table.TableColumnModel;

import twaver.table.TTable;

public abstract class SalesOrderwithPrepayListUI extends AbstractListUI {
	public SalesOrderwithPrepayListUI() {
		super(false);
	}

	@Override
	protected String getConfFileName() {
		return "SalesOrderPrepayListUI.xml";
	}

	@Override
	protected Class getVOClass() {
		return SalesOrderListResult.class;
	}

	@Override
	public String getHeaderTitle() {
		return AccountingUtil
				.getString("ARHomePageSearchSOWithPrepayWithoutPayable.SOwithPrepay");
	}

	@Override
	protected TTable createTable() {
		BaseListTable table = (BaseListTable) super.createTable();
		// The clicked cell's value is passed as a string to SalesOrderActionManager, with this
		// list as the parent component.
		table.setHyperAction(0, new HyperLinkAction() {
			public void hyperLinkClicked(int row, int col, Object value) {
				SalesOrderActionManager.showMakePayableWithSOPrepayUI(
						SalesOrderwithPrepayListUI.this, value.toString());
			}
		});
		// Replace the column model so columns 3 and 4 can share a customer header
		TableColumnModel oldModel = table.getColumnModel();
		GroupableTableColumnModel newModel = new GroupableTableColumnModel();
		// Columns are moved over in index order, so indices 3 and 4 below point at the same
		// columns as in the configured model; the XML must therefore define at least five columns.
		for (int i = 0; i < oldModel.getColumnCount(); i++) {
			newModel.addColumn(oldModel.getColumn(i));
		}
		table.setColumnModel(newModel);
		// The header needs GroupableTableHeaderUI for the column group added below to be drawn.
		table.getTableHeader().setUI(new GroupableTableHeaderUI());
		ColumnGroup group = new ColumnGroup(AccountingUtil
				.getString("SalesOrderwithPrepayListUI.Customer"));
		group.add(newModel.getColumn(3));
		group.add(newModel.getColumn(4));
		newModel.addColumnGroup(group);
		return table;
	}
}
