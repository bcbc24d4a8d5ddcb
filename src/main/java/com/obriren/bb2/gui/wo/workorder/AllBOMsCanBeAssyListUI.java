/*
 * Lists assembly results for the parts that can be built under the criteria held by the home-page
 * assembly pane, which is cached at index 0. Each page query fetches the full part list again from
 * the server, cuts out the requested page locally, and then asks the server for results on only
 * that page's parts. The total count fetches the full list the same way.
 */
package com.obriren.bb2.gui.wo.workorder;

import com.obriren.bb2.common.BOMCanAssyAgent;
import com.obriren.bb2.common.BOMCanAssyListResult;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.server.WorkOrderServerActionManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class AllBOMsCanBeAssyListUI extends AbstractListUI {
	public AllBOMsCanBeAssyListUI() {
		super();
		// The list is driven only by the assembly pane's criteria, so quick search is removed.
		this.getOperationPane().deleteQuickSearchPane();
	}
	
	protected AbstractActionManager createActionManager() {
		return new AllBOMsCanBeAssyActionManage(this);
	}

	public String getConfFileName() {
		return "AllBOMsCanBeAssy.xml";
	}

	public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
		List<PartPK> partList = this.getPartList();
		if (partList == null)
			return null;
		
		// The page is copied into a new list, so the server receives a standalone list rather than
		// a view backed by partList.
		ArrayList<PartPK> list = new ArrayList<PartPK>();
		// When the first page covers every part, the whole list is taken. Otherwise the slice ends
		// at the end of the list. For example, with 25 parts, firstIndex 20 and maxLength 10,
		// toIndex is min(30, 25) = 25, which gives parts 20 to 24.
		if (firstIndex == 0 && maxLength >= partList.size()) {
			list.addAll(partList);
		} else {
			int toIndex = Math.min(firstIndex + maxLength, partList.size());
			list.addAll(partList.subList(firstIndex, toIndex));
		}
		
		return WorkOrderServerActionManager.getInstance().getBOMCanAssyListResults(list);
	}

	private List<PartPK> getPartList() throws ServerActionException {
		// Cache slot 0 must hold a WorkOrderHomePageBomAssyPane, or the cast throws
		// ClassCastException.
		BOMCanAssyAgent agent = (BOMCanAssyAgent)((WorkOrderHomePageBomAssyPane)this.getCacheComponent(0)).getAgent();
		return new ArrayList<PartPK>(WorkOrderServerActionManager.getInstance()
					.getPartCanAssy(agent));
	}

	/**
	 * The count calls the server again for the full part list, the same list that each page query
	 * slices.
	 */
	public int getTotalCount() throws ServerActionException {
		Collection<PartPK> partList = this.getPartList();
		return partList != null?partList.size():0;
	}
	
	protected Class getVOClass() {
		return BOMCanAssyListResult.class;
	}
}
