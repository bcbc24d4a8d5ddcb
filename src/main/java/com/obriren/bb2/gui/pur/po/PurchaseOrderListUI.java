/*
 * Abstract list screen for purchase-order search results, tying the generic list UI to
 * PurchaseOrderListResult rows, a purchase-order action manager and quick search by PO number on
 * the purchasing server. The mpo flag is fixed at construction and exposed by isMpo. When set, it
 * relabels the first two columns with MPO wording. createTable groups two vendor columns and
 * installs a strikethrough filter.
 */
package com.obriren.bb2.gui.pur.po;

import com.obriren.bb2.common.PurchaseOrderListResult;
import com.obriren.bb2.common.SalesOrderListResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BaseListTable;
import com.obriren.bb2.gui.base.StrikethroughFilter;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;

import java.util.Collection;

import twaver.table.TTable;

public abstract class PurchaseOrderListUI extends AbstractListUI{

    private boolean mpo =   false;
    
	public PurchaseOrderListUI(boolean mpo) {
		super();
		
		// The relabelling follows super(), which the code relies on to have created the table
		// reached through getTable().
		this.mpo    =   mpo;
		if(mpo){
		    getTable().getColumnByIndex(0).setDisplayName(PurchasingUtil.getString("PurchaseOrderHomePageByPOSearchPane.MPO")+" #");
		    getTable().getColumnByIndex(1).setDisplayName(PurchasingUtil.getString("PurchaseOrderHomePageByPOSearchPane.MPO")+" "+PurchasingUtil.getString("PurchaseOrderListUI.Date"));
		}
	}
	

    protected AbstractActionManager createActionManager() {
		return new PurchaseOrderActionManager(this);
	}

	public String getHeaderTitle() {
		return PurchasingUtil.getString("PurchaseOrderListUI.ReturnText");
	}
	
	protected Class getVOClass() {
		return PurchaseOrderListResult.class;
	}
	
	protected TTable createTable() {
		BaseListTable table = (BaseListTable) super.createTable();
		// Columns 3 and 4 are shown under one "Vendor" group header.
		ClientUtil.setGroupColumnForTable(table, new int[]{3,4}, PurchasingUtil.getString("PurchaseOrderListUI.Vendor"));
		
		StrikethroughFilter filter = new StrikethroughFilter(){
			// Strikes a row only when the object is a SalesOrderListResult whose status is exactly
			// "CANCELLED"; any other object is drawn normally.
			public boolean needStrikethrough(Object obj) {
		    	if(obj instanceof SalesOrderListResult){
		    		SalesOrderListResult result = (SalesOrderListResult) obj;
		    		if(result.getStatus().equals("CANCELLED")){
		    			return true;
		    		}
		    	}
		    	return false;
		    }
		};
		
		table.setStrikethroughFilter(filter);
		return table;
	}
	
	public Collection getDataOnQuickSearch(String searchText, int firstIndex, int length) throws ServerActionException {
        // firstIndex and length select one page of matching orders; the total for paging comes
        // from getCountOnQuickSearch with the same text.
        return PurchasingServerActionManager.getInstance().findPurchaseOrderByPoNumber(searchText, firstIndex, length);
	}

	public int getCountOnQuickSearch(String searchText) throws ServerActionException {
		return PurchasingServerActionManager.getInstance().getPurchaseOrderCountByPoNumber(searchText);
	}

	public String getQuickSearchTitle(String searchText) {
		// The search text is appended as given after the translated prefix.
		return PurchasingUtil.getString("PurchaseOrderListUI.AllPurchaseOrdersthatstartwith") + searchText;
	}


    public boolean isMpo() {
        return mpo;
    }
}
