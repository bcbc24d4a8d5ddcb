/*
 * Supplies the home-page add entry for equipment; the button text and the dialog title use the
 * same localized key.
 */
package com.obriren.bb2.gui.man.equipment;

import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.swing.homepage.HomePageAddPane;

public class EquipmentHomePageAddEquipmentPane extends HomePageAddPane {

    public EquipmentHomePageAddEquipmentPane() {
        super();
    }

    /**
     * A new pane is returned on each call, so the record kept by an earlier add does not carry
     * over.
     */
    public AddActionPane getAddActionPane() {
        return new AddEquipmentPane();
    }

    public String getAddUiTitle() {
        return ManufacturingUtil.getString("WorkCenterHomePageByWCSearchPane.AddMaintenance");//$NON-NLS-1$
    }

    public String getButtonText() {
        return ManufacturingUtil.getString("WorkCenterHomePageByWCSearchPane.AddMaintenance");//$NON-NLS-1$
    }

}
