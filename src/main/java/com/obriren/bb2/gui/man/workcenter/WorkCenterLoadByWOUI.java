/*
 * Lists the work center load of a single work order item, one page at a time. Each page request
 * and each count asks the server again for the item's whole load list and slices it locally, so
 * nothing is cached between calls. The quick search pane is removed because the list is always
 * limited to the one item.
 */
package com.obriren.bb2.gui.man.workcenter;

import com.obriren.bb2.common.WCLoadDetailResult;
import com.obriren.bb2.common.WorkOrderItemPK;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.server.ManServerActionManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The load that the open sequences of one work order item put on the work centers.
 */
@SuppressWarnings("serial")
public class WorkCenterLoadByWOUI extends WCLoadDetailResultListUI {

	private WorkOrderItemPK pk;

	public WorkCenterLoadByWOUI(WorkOrderItemPK pk) {
		// pk is set before setTitle, so this call gets the item title. During the super
		// constructor pk is still null.
		this.pk = pk;
		setTitle(getHeaderTitle());
		getOperationPane().deleteQuickSearchPane();
	}

	private List<WCLoadDetailResult> getLoad() throws ServerActionException {
		Collection<WCLoadDetailResult> result = ManServerActionManager.getInstance().getWCLoadDetailResultsforWOItem(pk);
		// A null result becomes an empty list; copying into an ArrayList also makes subList
		// available.
		return result == null ? new ArrayList<WCLoadDetailResult>() : new ArrayList<WCLoadDetailResult>(result);
	}

	public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
		List<WCLoadDetailResult> result = getLoad();
		// Both ends are clamped to the size. For example, with 7 rows, first 5 and length 10 give
		// rows 5 to 7, and first 9 gives an empty slice (7, 7).
		int fromIndex = Math.min(firstIndex, result.size());
		int toIndex = Math.min(firstIndex + length, result.size());
		return result.subList(fromIndex, toIndex);
	}

	public int getTotalCount() throws ServerActionException {
		return getLoad().size();
	}

	/**
	 * Called by the super constructor too, before the work order item is known.
	 */
	public String getHeaderTitle() {
		if (pk == null)
			return super.getHeaderTitle();
		// The argument joins the order and item numbers with a dot, for example "W100" and 2 give
		// "W100.2".
		return ManufacturingUtil.getString("WorkCenterLoadByWOUI.Title", pk.getWorkOrderNumber() + "." + pk.getWorkOrderItemNumber());
	}
}
