/*
 * Lists open purchase orders that are waiting to be received, and lets the user start receiving
 * one from its link. Quick search pages through open purchase orders from the purchasing server
 * and gets their total count from the same server. Clicking a link in column 0 loads that order's
 * receiving data from the warehouse server and opens a receive tab. The table header puts columns
 * 3 and 4 under one vendor heading. List actions go to the purchase order action manager.
 */
package com.obriren.bb2.gui.ware.receiving;

import com.obriren.bb2.common.PurchaseOrderListResult;
import com.obriren.bb2.common.ReceivingResult;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BaseListTable;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.pur.po.PurchaseOrderActionManager;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.ColumnGroup;
import com.obriren.bb2.gui.swing.GroupableTableColumnModel;
import com.obriren.bb2.gui.swing.GroupableTableHeaderUI;
import com.obriren.bb2.gui.swing.HyperLinkAction;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.util.Collection;

import javax.swing.table.TableColumnModel;

import twaver.table.TTable;

public abstract class PurchaseOrderReceivingListUI extends AbstractListUI{

	@Override
	protected AbstractActionManager createActionManager(){
		return new PurchaseOrderActionManager(this);
	}
	@Override
    protected String getConfFileName(){
		return "PurchaseOrderReceivingListUI.xml";
	}
	@Override
	    @SuppressWarnings("unchecked")
    protected Class getVOClass() {
	    return PurchaseOrderListResult.class;
	}
	
    @Override
	protected TTable createTable(){
    	final BaseListTable table = (BaseListTable) super.createTable();
    	// The value in column 0 is turned into a string and used as the key for the warehouse
    	// lookup.
    	table.setHyperAction(0, new HyperLinkAction(){
			@Override
			public void hyperLinkClicked(int row, int col, Object value) {
				try {
					ReceivingResult pt = WarehouseServerActionManager.getInstance()
							.getPurchaseOrderReceivingResult(value.toString());
					// If the server finds no receiving data, the user sees a no-data notice and no
					// tab opens.
					if (pt == null) {
						CommonUI.showNoData(PurchaseOrderReceivingListUI.this);
						return;
					}
					// An order with nothing left to receive gets a message instead of an empty
					// receive form.
					if (pt.getReceivingItems().isEmpty()) {
						CommonUI.showMessage(
								PurchaseOrderReceivingListUI.this,
								WareHouseUtil.getString("PurchaseOrderReceivingListUI.NoRecordstoreceive"));
						return;
					}
					PurchaseOrderReceiveUI ui = new PurchaseOrderReceiveUI();
					ui.setVO(pt);
					MainUI.getInstance().showTab(ui);
				} catch (ServerActionException e) {
					CommonUI.showException(PurchaseOrderReceivingListUI.this,
							 e);
				}
			}			
    	});
    	
    	// add vendor group header
    	TableColumnModel oldModel = table.getColumnModel();
    	
    	// The existing columns are copied in their current order, so indexes 3 and 4 below still
    	// point to the same columns. Grouping needs a GroupableTableColumnModel.
    	GroupableTableColumnModel newModel = new GroupableTableColumnModel();
    	for (int i=0; i<oldModel.getColumnCount(); i++){
    		newModel.addColumn(oldModel.getColumn(i));
    	}
    	table.setColumnModel(newModel);
    	// Without the groupable header UI, the column group would be registered but never drawn.
    	table.getTableHeader().setUI(new GroupableTableHeaderUI());
    	ColumnGroup group = new ColumnGroup(PurchasingUtil.getString("PurchaseOrderListUI.Vendor"));
    	// This expects the configured layout to have at least five columns, with the vendor fields
    	// at positions 3 and 4.
    	group.add(newModel.getColumn(3));
    	group.add(newModel.getColumn(4));
    	newModel.addColumnGroup(group);
    	
		return table;
	}
	@Override
	public Collection getDataOnQuickSearch(String searchText, int firstIndex,
			int length) throws ServerActionException {
    	// firstIndex and length select one page of results, and getCountOnQuickSearch gives the
    	// total for paging.
    	return PurchasingServerActionManager.getInstance().findOpenPurchaseOrder(
    			searchText, firstIndex, length);
	}
	@Override
	public int getCountOnQuickSearch(String searchText) throws ServerActionException {
    	return PurchasingServerActionManager.getInstance()
           .getOpenPurchaseOrderCount(searchText);
	}
	@Override
	public String getQuickSearchTitle(String searchText) {
    	return WareHouseUtil.getString("PurchaseOrderReceivingListUI.ReceivingPurchaseOrders");
	}	
}
