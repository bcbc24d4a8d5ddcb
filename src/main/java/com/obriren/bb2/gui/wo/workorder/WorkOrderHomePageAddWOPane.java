/*
 * Adds a home page button that opens a WorkOrderAddPane, using the same text for the window title
 * and the button label.
 */
package com.obriren.bb2.gui.wo.workorder;

import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.swing.homepage.HomePageAddPane;
import com.obriren.bb2.gui.wo.WorkOrderUtil;

public class WorkOrderHomePageAddWOPane extends HomePageAddPane {

    public WorkOrderHomePageAddWOPane() {
        super();
    }

    public AddActionPane getAddActionPane() {
        return new WorkOrderAddPane();
    }

    public String getAddUiTitle() {
        return WorkOrderUtil.getString("WorkOrderHomePage.2AddWO");
    }

    public String getButtonText() {
        return WorkOrderUtil.getString("WorkOrderHomePage.2AddWO");
    }

}
