/*
 * Abstract base for open-due sales order item lists. It fixes the row class, the column
 * configuration file and the action manager, while subclasses supply the queries.
 */
package com.obriren.bb2.gui.sales.so;

import com.obriren.bb2.common.SalesOrderItemListResult;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;

abstract public class SalesOrderOpenDueListUI extends AbstractListUI {

	/**
	 * Separate from the manager returned by createActionManager, which builds a new instance on
	 * each call.
	 */
	SalesOrderOpenDueActionManager actionManager = new SalesOrderOpenDueActionManager(
			this);

	protected AbstractActionManager createActionManager() {
		return new SalesOrderOpenDueActionManager(this);
	}

	protected Class getVOClass() {
		return SalesOrderItemListResult.class;
	}

	public String getConfFileName() {
		return "SalesOrderOpenDueConf.xml";
	}
}
