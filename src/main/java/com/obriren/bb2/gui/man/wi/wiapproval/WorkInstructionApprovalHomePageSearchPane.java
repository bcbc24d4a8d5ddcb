/*
 * Offers a home-page search entry for work-instruction approvals under a localized caption;
 * running it opens a new approval list, which loads its own rows from the server.
 */
package com.obriren.bb2.gui.man.wi.wiapproval;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

public class WorkInstructionApprovalHomePageSearchPane extends HomePageBaseSearchPane {

    public WorkInstructionApprovalHomePageSearchPane() {
        super(ManufacturingUtil.getString("WorkInstructionApprovalHomePageSearchPane.2SearchAllWorkInstructionApproval")); //$NON-NLS-1$
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        WorkInstructionApprovalListUI ui = new WorkInstructionApprovalListUI();
        return ui;
    }
}
