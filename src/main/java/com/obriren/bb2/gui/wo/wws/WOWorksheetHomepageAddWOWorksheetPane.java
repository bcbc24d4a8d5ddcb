/*
 * Homepage add pane that creates a worksheet on the server when an employee confirms, then opens
 * its detail UI directly instead of handing back an add action pane.
 */
package com.obriren.bb2.gui.wo.wws;

import com.obriren.bb2.common.WorkOrderWorkSheetVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.server.WorkOrderServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageAddPane;
import com.obriren.bb2.gui.wo.WorkOrderUtil;

import javax.swing.JOptionPane;

public class WOWorksheetHomepageAddWOWorksheetPane
    extends HomePageAddPane {
    @Override
    public AddActionPane getAddActionPane() {
        try {
            // Non-employees get a message and nothing is created.
            if (!ClientUtil.isEmployee()) {
                CommonUI.showMessage(ClientUtil.getClientUIForComponent(this), WorkOrderUtil.getString("WOWorksheetHomepage.OnlyEmployeecanaddWorkSheet")) ;
                return null ;
            }

            int answer = CommonUI.showWarningConfirm(this, WorkOrderUtil.getString("WOWorksheetHomepage.CreateaWOWorksheetnow"), JOptionPane.YES_NO_OPTION);
            if (answer == JOptionPane.YES_OPTION) {
                WorkOrderWorkSheetVO vo = WorkOrderServerActionManager.getInstance().addWorkOrderWorkSheet();
                WorkOrderSheetDetailUI ui = new WorkOrderSheetDetailUI();
                ui.setVO(vo);
                // The detail UI is shown here, so the method returns null on every path, including
                // a declined confirm.
                ui.setVisible();
            }
        } catch (ServerActionException se){
            // Server failures from the create or from setVO are shown, and then null is returned.
            ClientUtil.showException(se);
        }
        return null;
    }

    @Override
    public String getAddUiTitle() {
        return "";
    }

    @Override
    public String getButtonText() {
        // Shares its text key with the add pane built in WOWorksheetHomepage.
        return WorkOrderUtil.getString("WOWorksheetHomepage.2AddWorkSheet");
    }
}
