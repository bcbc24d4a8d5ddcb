/*
 * Adds a home page button that opens a WOBPAddPane, taking the window title and the button label
 * from two different string keys.
 */
package com.obriren.bb2.gui.wo.workorder;

import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.swing.homepage.HomePageAddPane;
import com.obriren.bb2.gui.wo.WorkOrderUtil;
import com.obriren.bb2.gui.wo.boilerplate.WOBPAddPane;

public class WorkOrderHomePageAddWoBpPane extends HomePageAddPane {

    public WorkOrderHomePageAddWoBpPane() {
    }

    public AddActionPane getAddActionPane() {
        return new WOBPAddPane();
    }

    public String getAddUiTitle() {
        return WorkOrderUtil.getString("WorkOrderHomePage.AddWorkOrderBP");
    }

    public String getButtonText() {
        return WorkOrderUtil.getString("WorkOrderHomePage.2AddWOBP");
    }
}
