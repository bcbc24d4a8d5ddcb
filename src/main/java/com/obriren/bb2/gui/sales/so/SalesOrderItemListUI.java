/*
 * Abstract base for sales order item lists that binds them to SalesOrderItemActionManager and
 * SalesOrderItemListResult rows and strikes through cancelled items; subclasses supply the
 * queries.
 */
package com.obriren.bb2.gui.sales.so;

import com.obriren.bb2.common.SalesOrderItemListResult;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BaseListTable;
import com.obriren.bb2.gui.base.StrikethroughFilter;

import twaver.table.TTable;

public abstract class SalesOrderItemListUI extends AbstractListUI {

	public SalesOrderItemListUI() {
		// The no-argument form passes false for needQuickSearch.
		super(false);
	}

	public SalesOrderItemListUI(boolean needQuickSearch) {
		super(needQuickSearch);
	}

	protected AbstractActionManager createActionManager() {
		return new SalesOrderItemActionManager(this);
	}

	protected Class getVOClass() {
		return SalesOrderItemListResult.class;
	}

	protected TTable createTable() {
		BaseListTable table = (BaseListTable) super.createTable();
		StrikethroughFilter filter = new StrikethroughFilter() {
			public boolean needStrikethrough(Object obj) {
				if (obj instanceof SalesOrderItemListResult) {
					SalesOrderItemListResult result = (SalesOrderItemListResult) obj;
					// Only a SalesOrderItemListResult whose status is exactly "CANCELLED" is
					// struck through. The comparison is case-sensitive, and any other row object
					// is never struck.
					if (result.getStatus().equals("CANCELLED")) {
						return true;
					}
				}
				return false;
			}
		};
		table.setStrikethroughFilter(filter);
		return table;
	}
}
