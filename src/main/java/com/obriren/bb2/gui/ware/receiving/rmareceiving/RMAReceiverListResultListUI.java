/*
 * Base list screen for RMA receiver search results. It uses RMAReceiverActionManager for the row
 * actions and declares RMAReceiverListResult as the row type. Quick search is handed to the
 * warehouse server, which fetches a page of matches and counts them by receiver number.
 */
package com.obriren.bb2.gui.ware.receiving.rmareceiving;

import com.obriren.bb2.common.RMAReceiverListResult;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.util.Collection;

public abstract class RMAReceiverListResultListUI extends AbstractListUI{

	@Override
	protected AbstractActionManager createActionManager() {
		return new RMAReceiverActionManager(this);
	}

	@Override
	public String getHeaderTitle() {
		return SalesUtil.getString("RmaListUI.RMAReciverTitle");
	}

	@Override
	protected Class getVOClass() {
		return RMAReceiverListResult.class;
	}

	/**
	 * Fetches one page of matches starting at firstIndex, with at most length rows, while
	 * getCountOnQuickSearch supplies the total for paging.
	 */
	public Collection getDataOnQuickSearch(String searchText,int firstIndex,int length) throws ServerActionException {
		return WarehouseServerActionManager.getInstance().findRMAReceiverListResultsByRMAReceiverNumber(searchText,firstIndex,length);
	}
	
	public int getCountOnQuickSearch(String searchText)throws ServerActionException{
		return WarehouseServerActionManager.getInstance().getRMAReceiverListResultsCountByRMAReceiverNumber(searchText);
	}

	/**
	 * Appends the search text and a closing "'." to the resource text.
	 */
	public String getQuickSearchTitle(String searchText) {
		return WareHouseUtil.getString("ReceivingHomeSearchRmaPane.RMAwhosenumbersstartwith")+searchText+"'.";
	}
}
