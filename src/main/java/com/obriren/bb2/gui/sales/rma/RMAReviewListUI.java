/*
 * Abstract list view of RMA review records. Subclasses supply the server queries. This class fixes
 * the row class, the default header and the action manager type, and turns the first two table
 * columns into hyperlinks that fire that manager's actions.
 */
package com.obriren.bb2.gui.sales.rma;

import com.obriren.bb2.common.RMAReviewVO;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BaseListTable;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.swing.HyperLinkAction;

import twaver.table.TTable;

public abstract class RMAReviewListUI extends AbstractListUI {
	RMAReviewActionManager actionManager = new RMAReviewActionManager(this);

	protected AbstractActionManager createActionManager() {
		return new RMAReviewActionManager(this);
	}
	

	public String getHeaderTitle() {
		return SalesUtil.getString("RMAReviewUI.RMAReview");
	}
	
	protected Class getVOClass() {
		return RMAReviewVO.class;
	}
	
	public TTable createTable() {
		BaseListTable table = (BaseListTable) super.createTable();
		
		// Clicking column 0 fires the manager's detail action with a null event; the row, col and
		// value arguments are not used here.
		table.setHyperAction(0, new HyperLinkAction() {
			public void hyperLinkClicked(int row, int col, Object value) {
				RMAReviewActionManager actionManager = (RMAReviewActionManager)getActionManager();
				actionManager.getDetailAction().actionPerformed(null);
			}
		});
		
		// Clicking column 1 fires the manager's employee action in the same way, also with a null
		// event.
		table.setHyperAction(1, new HyperLinkAction() {
			public void hyperLinkClicked(int row, int col, Object value) {
				RMAReviewActionManager actionManager = (RMAReviewActionManager)getActionManager();
				actionManager.getEmployeeAction().actionPerformed(null);
			}
		});
		
		return table;
	}
}
