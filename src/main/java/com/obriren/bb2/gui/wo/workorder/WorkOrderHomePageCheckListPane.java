/*
 * Adds a home-page entry that has no input fields and opens a paged list of all work order check
 * lists. The server supplies both the pages and the total count. The title and header come from
 * fixed resource keys.
 */
package com.obriren.bb2.gui.wo.workorder;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.WorkOrderServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;
import com.obriren.bb2.gui.wo.WorkOrderUtil;

import java.util.Collection;

/**
 * UI of check list search panel.
 *
 */
public class WorkOrderHomePageCheckListPane extends HomePageBaseSearchPane {

	public WorkOrderHomePageCheckListPane() {
		super(WorkOrderUtil.getString("WorkOrderHomePageCheckListPane.Super"));
	}
	
	public ClientUI getSearchResultUI() throws ServerActionException {
			// Pages come from findAllWorkOrderCheckListResults and the total from
			// getAllWorkOrderCheckListResultsCount. Both take no filter, so they describe the same
			// set.
			WorkOrderCheckListUI ui = new WorkOrderCheckListUI() {

				public Collection queryFromServer(int firstIndex, int length)
						throws ServerActionException {
					return WorkOrderServerActionManager.getInstance()
							.findAllWorkOrderCheckListResults(firstIndex,
									length);
				}

				public int getTotalCount() throws ServerActionException {
					return WorkOrderServerActionManager.getInstance()
							.getAllWorkOrderCheckListResultsCount();
				}

			};
			// The title and header are fixed because this entry takes no input to show.
			ui.setTitle(WorkOrderUtil.getString("WorkOrderHomePageCheckListPane.Title"));
			ui.setHeaderTitle(WorkOrderUtil
					.getString("WorkOrderHomePageCheckListPane.HeaderTitle"));

			return ui;
		}

}
