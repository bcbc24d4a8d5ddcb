/*
 * Base for sales order list screens. It supplies the action manager, the header title and
 * SalesOrderListResult as the row class, and adds strikethrough for cancelled orders to the table
 * the base class builds. Subclasses supply whatever AbstractListUI still requires.
 */
package com.obriren.bb2.gui.sales.so;

import com.obriren.bb2.common.SalesOrderListResult;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BaseListTable;
import com.obriren.bb2.gui.base.StrikethroughFilter;
import com.obriren.bb2.gui.sales.SalesUtil;

import twaver.table.TTable;

public abstract class SalesOrderListUI extends AbstractListUI{
	
	SalesOrderActionManager actionManager = new SalesOrderActionManager(this);

	protected AbstractActionManager createActionManager() {
		return new SalesOrderActionManager(this);
	}

	public String getHeaderTitle() {
		return SalesUtil.getString("SalesOrderListUI.ReturnText"); 
	}

	@Override
	protected Class getVOClass() {
		return SalesOrderListResult.class;
	}
	
	@Override
	protected TTable createTable() {
		// The cast requires the base class to return a BaseListTable. Rows that are not
		// SalesOrderListResult are never struck through.
		BaseListTable table =  (BaseListTable) super.createTable();
		StrikethroughFilter filter = new StrikethroughFilter(){

			public boolean needStrikethrough(Object obj) {
				if(obj instanceof SalesOrderListResult){
					SalesOrderListResult result = (SalesOrderListResult)obj;
					if(result.getStatus().equals("CANCELLED")){
						return true ;
					}
				}
				return false;
			}
			
		};
		table.setStrikethroughFilter(filter);
		
		return table;
		
	}
	
}
