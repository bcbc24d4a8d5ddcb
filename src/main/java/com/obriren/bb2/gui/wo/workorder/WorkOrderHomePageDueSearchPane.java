/*
 * Adds a home-page entry that has no input fields and lists work order items from the server's
 * due-item calls. The count and the page query both go to their due variants, so paging stays
 * consistent with the total. The title and header come from fixed resource keys.
 */
package com.obriren.bb2.gui.wo.workorder;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.WorkOrderServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;
import com.obriren.bb2.gui.wo.WorkOrderUtil;

import java.util.Collection;

/**
 * UI of past due WorkOrder search panel.
 *
 */
public class WorkOrderHomePageDueSearchPane extends HomePageBaseSearchPane {

	public WorkOrderHomePageDueSearchPane() {
		super(WorkOrderUtil.getString("WorkOrderHomePageDueSearchPane.PastDueWO"));
	}
	
	public ClientUI getSearchResultUI() throws ServerActionException {
		WorkOrderItemListUI ui = new WorkOrderItemListUI() {
				/*
				 * @see com.obriren.bb2.gui.base.ClientUI#getTotalCount()
				 */
				public int getTotalCount() throws ServerActionException {
					// Must cover the same items as findDueWorkOrderItemListResults, since the list
					// uses this total to page through those results.
					return WorkOrderServerActionManager.getInstance().getDueWorkOrderItemListResultsCount();
				}
				/*
				 * @see com.obriren.bb2.gui.base.ClientUI#queryFromServer(int, int)
				 */
				public Collection queryFromServer(int firstIndex, int length)
						throws ServerActionException {
					return WorkOrderServerActionManager.getInstance().findDueWorkOrderItemListResults(firstIndex, length);
				}
				
			};
		// No user input shapes this search, so the title and header never change.
		ui.setTitle(WorkOrderUtil.getString("WorkOrderHomePageDueSearchPane.Title"));
		ui.setHeaderTitle(WorkOrderUtil.getString("WorkOrderHomePageDueSearchPane.HeaderTitle"));
		
		return ui;
	}

}
