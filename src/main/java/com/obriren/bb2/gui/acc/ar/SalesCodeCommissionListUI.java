/*
 * Paged list of accounts receivable totals by sales code, filtered by date type, status, sales
 * code and a date range. queryFromServer fetches one page and getTotalCount fetches the matching
 * row count. Both use the same five filters, which are read by position from the base list's
 * values. createTable rebuilds the inherited table's header so the columns appear under two
 * labelled groups.
 */
package com.obriren.bb2.gui.acc.ar;

import com.obriren.bb2.common.ArSalesCodeTotalListResult;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BaseListTable;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.ColumnGroup;
import com.obriren.bb2.gui.swing.GroupableTableColumnModel;
import com.obriren.bb2.gui.swing.GroupableTableHeaderUI;

import java.util.Collection;
import java.util.Date;

import javax.swing.table.TableColumnModel;

import twaver.table.TTable;

public class SalesCodeCommissionListUI extends AbstractListUI {

	public SalesCodeCommissionListUI() {
		super(false);
	}

	@Override
	protected TTable createTable() {
		BaseListTable table = (BaseListTable) super.createTable();
		GroupableTableColumnModel newModel = new GroupableTableColumnModel();
		TableColumnModel oldModel = table.getColumnModel();
		// Moves the same column objects into the groupable model in their existing order, so the
		// group indices below follow the column order configured for this list.
		for (int i = 0; i < oldModel.getColumnCount(); i++) {
			newModel.addColumn(oldModel.getColumn(i));
		}
		table.setColumnModel(newModel);
		table.getTableHeader().setUI(new GroupableTableHeaderUI());
		ColumnGroup groupSalesCode = new ColumnGroup(
				AccountingUtil
						.getString("ARHomePageSalesCodeCommissionSearchPane.SalesCodeGroupColumnName"));
		// Columns 0 to 5 fall under the sales code group and 6 to 12 under totals. The
		// configuration must define at least 13 columns, or getColumn throws.
		for (int i = 0; i < 6; i++) {
			groupSalesCode.add(newModel.getColumn(i));
		}
		newModel.addColumnGroup(groupSalesCode);
		ColumnGroup groupTotals = new ColumnGroup(
				AccountingUtil
						.getString("ARHomePageSalesCodeCommissionSearchPane.TotalGroupColumnName"));
		for (int i = 6; i <= 12; i++) {
			groupTotals.add(newModel.getColumn(i));
		}
		newModel.addColumnGroup(groupTotals);
		return table;
	}

	/**
	 * The filter values are read by position: date type, status, from date, to date, then sales
	 * code. A cast throws if a position holds another type.
	 */
	public String getDateType() {
		return (String) getValue(0);
	}

	public String getStatus() {
		return (String) getValue(1);
	}

	public Date getFromDate() {
		return (Date) getValue(2);
	}

	public Date getToDate() {
		return (Date) getValue(3);
	}

	public String getSalesCode() {
		return (String) getValue(4);
	}

	@Override
	protected Class getVOClass() {
		return ArSalesCodeTotalListResult.class;
	}

	@Override
	protected String getConfFileName() {
		return "ArSalesCodeTotalListResult.xml";
	}

	@Override
	public Collection queryFromServer(int firstIndex, int maxLength)
			throws ServerActionException {
		// The sales code is passed before the dates here, unlike its position among the values.
		// getTotalCount uses the same argument order, so the count and the pages agree.
		return AccountingServerActionManager.getInstance()
				.findArSalesCodeTotalByDate(getDateType(), getStatus(),
						getSalesCode(), getFromDate(), getToDate(), 
						firstIndex, maxLength);
	}

	@Override
	public int getTotalCount() throws ServerActionException {
		return AccountingServerActionManager.getInstance()
				.getArSalesCodeTotalCountByDate(getDateType(), getStatus(),
						getSalesCode(), getFromDate(), getToDate());
	}

	@Override
	public String getHeaderTitle() {
		return AccountingUtil
				.getString("ARHomePageSalesCodeCommissionSearchPane.Title");
	}
}
