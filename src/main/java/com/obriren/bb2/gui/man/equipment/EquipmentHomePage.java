/*
 * Builds the equipment home page: the first group of the first tab gets an add pane, a labelled
 * entry with no pane, then searches by lookup, by ID and by hours due, in that order, and the page
 * title is set from a localized key.
 */
package com.obriren.bb2.gui.man.equipment;

import com.obriren.bb2.gui.base.BaseHomePage;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.swing.homepage.HomePageGroupPane;

public class EquipmentHomePage extends BaseHomePage {

    public EquipmentHomePage() {
        super(1);
        HomePageGroupPane group = getTabPane(0).getGroupPane(0);
        group.addSearchPane(new EquipmentHomePageAddEquipmentPane());
		// No pane is passed here, only a localized label.
		group.addSearchPane(null, ManufacturingUtil
				.getString("WorkCenterHomePageByWCSearchPane.Equipment"));//$NON-NLS-1$
        group.addSearchPane(new EquipmentHomePageLookupSearchPane());
        group.addSearchPane(new EquipmentHomePageByIDSearchPane());
        group.addSearchPane(new EquipmentHomePageByHoursSearchPane());
        setTitle(ManufacturingUtil.getString("WorkCenterHomePageByWCSearchPane.MaintenanceBox")); //$NON-NLS-1$
    }

}
