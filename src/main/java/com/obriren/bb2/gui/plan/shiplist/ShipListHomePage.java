/*
 * Builds the ship-list home page: on its first tab, one group serves ship lists and the other
 * serves ship-list owners. Each group first gets a text-only entry and then its panes in display
 * order: an add pane, an exact lookup or list search, and name searches that open paged result
 * lists.
 */
package com.obriren.bb2.gui.plan.shiplist;

import com.obriren.bb2.gui.base.BaseHomePage;
import com.obriren.bb2.gui.plan.PlanningUtil;
import com.obriren.bb2.gui.swing.homepage.HomePageGroupPane;

import javax.swing.JPanel;

public class ShipListHomePage extends BaseHomePage {	

	public ShipListHomePage(){
		// The code below fills group panes 0 and 1 of tab 0.
		super(2);
			
		/*
		 * First Group
		 */
		
		HomePageGroupPane group = this.getTabPane(0).getGroupPane(0);
        // This first entry carries only text and no pane, and it comes before the panes added
        // below it.
        group.addSearchPane(null, PlanningUtil.getString("ShipListHomePage.ShipList"));
        
        JPanel pane=new ShipListHomePageAddShipListPane();
        
        group.addSearchPane(pane);        
        pane= new ShipListHomePageLookupSearchPane();
        group.addSearchPane(pane);
        
        pane=new ShipListHomePageByShipListSearchPane();
        group.addSearchPane(pane);        
        pane=new ShipListHomePageByOwnerSearchPane();
        group.addSearchPane(pane);
        
        /*
		 * Second Group
		 */
		group = this.getTabPane(0).getGroupPane(1);
        // The owner group starts the same way, with a text-only entry ahead of its add and search
        // panes.
        group.addSearchPane(null, PlanningUtil.getString("ShipListHomePage.Owner"));
        pane= new ShipListHomePageAddOwnerPane();
        group.addSearchPane(pane);
        pane= new ShipListOwnerHomePageLookupSearchPane();
        group.addSearchPane(pane);
        pane= new ShipListOwnerHomePageByOwnerSearchPane();
        group.addSearchPane(pane);


        
		this.setTitle(PlanningUtil.getString("ShipListHomePage.Title"));
		

	}
}
