/*
 * Base list screen for sales orders awaiting shipment: it supplies a SalesOrderActionManager bound
 * to itself, the column configuration file, a title from the sales resources and
 * SalesOrderListResult as the row type.
 */
package com.obriren.bb2.gui.ware.shipping;

import com.obriren.bb2.common.SalesOrderListResult;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.sales.so.SalesOrderActionManager;

public abstract class SalesOrderShipListUI extends AbstractListUI {
	
	protected AbstractActionManager createActionManager() {
        return new SalesOrderActionManager(this);
    }
	
	public String getConfFileName() {
		return "SalesOrderShipListConf.xml";
	}
	
	public String getHeaderTitle() {
		
		return SalesUtil.getString("SalesOrderListUI.ReturnText");
	}
	
	protected Class getVOClass() {
        return SalesOrderListResult.class;
    }
}
