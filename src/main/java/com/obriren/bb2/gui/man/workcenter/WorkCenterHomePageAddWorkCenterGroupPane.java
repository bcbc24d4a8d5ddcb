/*
 * Home page entry for adding a work center group; it opens a WorkCenterAddPane built with true,
 * and one localized string serves as both the window title and the button text.
 */
package com.obriren.bb2.gui.man.workcenter;

import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.swing.homepage.HomePageAddPane;

public class WorkCenterHomePageAddWorkCenterGroupPane extends HomePageAddPane {

     public AddActionPane getAddActionPane() {
        return new WorkCenterAddPane(true);
    }

    public String getAddUiTitle() {
        return ManufacturingUtil.getString("WorkCenterHomePage.AddWorkCenterGroup");
    }

    public String getButtonText() {
        return ManufacturingUtil.getString("WorkCenterHomePage.AddWorkCenterGroup");
    }
}
