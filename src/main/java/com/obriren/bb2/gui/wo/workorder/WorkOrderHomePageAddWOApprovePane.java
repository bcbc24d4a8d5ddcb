/*
 * Adds a home page button that opens a WOApprovalAddPane; the window title and the button label
 * come from two different string keys.
 */
package com.obriren.bb2.gui.wo.workorder;

import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.swing.homepage.HomePageAddPane;
import com.obriren.bb2.gui.wo.WorkOrderUtil;
import com.obriren.bb2.gui.wo.approval.WOApprovalAddPane;

public class WorkOrderHomePageAddWOApprovePane extends HomePageAddPane {

    public WorkOrderHomePageAddWOApprovePane() {
        super();
    }

    public AddActionPane getAddActionPane() {
        return new WOApprovalAddPane();
    }

    public String getAddUiTitle() {
        return WorkOrderUtil.getString("WOWorksheetHomepage.AddWOApproval");
    }

    public String getButtonText() {
        return WorkOrderUtil.getString("WOWorksheetHomepage.2AddWOApproval");
    }

}
