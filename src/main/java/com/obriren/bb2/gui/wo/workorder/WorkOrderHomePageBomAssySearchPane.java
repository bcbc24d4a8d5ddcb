/*
 * Wraps the BOM filter panel in a single-row home-page search pane, and on search returns an
 * AllBOMsCanBeAssyListUI titled with a localized string. When the panel gives no agent, no result
 * UI is returned.
 */
package com.obriren.bb2.gui.wo.workorder;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleRowSearchPane;
import com.obriren.bb2.gui.wo.WorkOrderUtil;

public class WorkOrderHomePageBomAssySearchPane extends HomePageSingleRowSearchPane {

	public WorkOrderHomePageBomAssySearchPane() {
		super( new WorkOrderHomePageBomAssyPane(), WorkOrderUtil.getString("WorkOrderHomePageBomAssySearchPane.2SearchAllBOMCanAssy") );
	}

	public ClientUI getSearchResultUI() throws ServerActionException {
		// getComponent is the panel passed to the constructor, hence the cast.
		if ( ( (WorkOrderHomePageBomAssyPane) getComponent() ).getAgent() == null ) {
			return null;
		}
		AllBOMsCanBeAssyListUI ui = new AllBOMsCanBeAssyListUI();
		ui.setTitle( WorkOrderUtil.getString("WorkOrderHomePageBomAssySearchPane.AllBOMCanAssy") );
		ui.setHeaderTitle( WorkOrderUtil.getString("WorkOrderHomePageBomAssySearchPane.AllBOMCanAssy") );
		return ui;
	}

	
}
