/*
 * Home page entry for adding a work instruction approval; it supplies the approval add pane and
 * takes its dialog title from the manufacturing resource strings.
 */
package com.obriren.bb2.gui.man.wi;

import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.man.wi.wiapproval.WorkInstructionApprovalAddPane;
import com.obriren.bb2.gui.swing.homepage.HomePageAddPane;

public class WorkInstructionAddApprovalHomePagePane extends HomePageAddPane {

    @Override
    public AddActionPane getAddActionPane() {
        return new WorkInstructionApprovalAddPane();
    }

    @Override
    public String getAddUiTitle() {
        return ManufacturingUtil.getString("WorkInstructionHomePage.2AddWIApproval");
    }
}
