/*
 * Home-page pane that lists every purchase order checklist result with no filter. It returns an
 * anonymous PurchaseOrderCheckListUI whose slice query and total count go to the "all" checklist
 * calls on the manufacturing server action manager. Unlike the purchase order due panes, it
 * supplies its header through an overridden getter rather than setHeaderTitle.
 */
package com.obriren.bb2.gui.man.mp;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.pur.po.PurchaseOrderCheckListUI;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

import java.util.Collection;

/**
 * Search all Check List results
 */
public class MPurchasingHomeSearchAllCheckListPane extends HomePageBaseSearchPane {

	public MPurchasingHomeSearchAllCheckListPane() {
		super(ManufacturingUtil.getString("MPurchasingHomeSearchAllCheckListPane.AllCheckList")); //$NON-NLS-1$
	}

	/* (non-Javadoc)
	 * @see com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane#getSearchResultUI()
	 */
	@Override
	public ClientUI getSearchResultUI() throws ServerActionException {
		// The true constructor argument is the same flag that the other home-page panes pass; its
		// meaning lives in the list UI class.
		PurchaseOrderCheckListUI ui = new PurchaseOrderCheckListUI(true) {		
			
			/* (non-Javadoc)
			 * @see com.obriren.bb2.gui.pur.po.PurchaseOrderCheckListUI#queryFromServer(int, int)
			 */
			public Collection queryFromServer(int startPoint, int count) throws ServerActionException {			
				// Fetches only the requested window, starting at startPoint, of at most count
				// results.
				return ManServerActionManager.getInstance().findAllPurchaseOrderCheckListResults(startPoint, count);
			}
			
			/* (non-Javadoc)
			 * @see com.obriren.bb2.gui.pur.po.PurchaseOrderCheckListUI#getTotalCount()
			 */
			public int getTotalCount() throws ServerActionException {
				return ManServerActionManager.getInstance().getAllPurchaseOrderCheckListResultsCount();
			}
			
			/* (non-Javadoc)
			 * @see com.obriren.bb2.gui.pur.po.PurchaseOrderCheckListUI#getHeaderTitle()
			 */
			public String getHeaderTitle() {
				// This reuses the same resource key as the pane caption in the constructor, so the
				// header and the pane name always match. Changing that key changes both.
				return ManufacturingUtil.getString("MPurchasingHomeSearchAllCheckListPane.AllCheckList"); //$NON-NLS-1$
			}
						
		};		
		return ui;
	}

	
	
}
