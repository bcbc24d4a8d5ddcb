/*
 * Home page entry for adding a single work center, the counterpart of the group entry; it opens a
 * WorkCenterAddPane built with false, and title and button share one localized string.
 */
package com.obriren.bb2.gui.man.workcenter;

import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.swing.homepage.HomePageAddPane;

public class WorkCenterHomePageAddWorkCenterPane extends HomePageAddPane {

    public AddActionPane getAddActionPane() {
        return new WorkCenterAddPane(false);
    }

    public String getAddUiTitle() {
       return ManufacturingUtil.getString("WorkCenterHomePage.AddWorkCenter");
    }

    public String getButtonText() {
        return ManufacturingUtil.getString("WorkCenterHomePage.AddWorkCenter");
    }
}
