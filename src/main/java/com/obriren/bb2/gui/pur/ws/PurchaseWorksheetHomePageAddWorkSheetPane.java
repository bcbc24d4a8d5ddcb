/*
 * Offers the home-page add action for purchase worksheets. After checking that the user is an
 * employee and getting a Yes, it has the server create a worksheet and shows the worksheet's
 * screen directly.
 */
package com.obriren.bb2.gui.pur.ws;

import com.obriren.bb2.common.PurchaseWorkSheetVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageAddPane;

import javax.swing.JOptionPane;

public class PurchaseWorksheetHomePageAddWorkSheetPane extends HomePageAddPane{

    /**
     * Returns null on every path, because the new screen is made visible here rather than handed
     * back to the caller.
     */
    public AddActionPane getAddActionPane() {
        try {
            if(!ClientUtil.isEmployee()){
                CommonUI.showMessage(this, PurchasingUtil.getString("WorksheetHomePage.OnlyEmployeecanaddWorksheet"));
                return null;
            }
            // Only Yes creates the worksheet; otherwise nothing is sent to the server.
            int answer = CommonUI.showWarningConfirm(this,PurchasingUtil.getString("WorksheetHomePage.CreateanewPurchaseWorksheetnow"), JOptionPane.YES_NO_OPTION);
            if(answer == JOptionPane.YES_OPTION){
                PurchaseWorkSheetVO vo = PurchasingServerActionManager.getInstance().addPurchaseWorkSheet();
                PurchaseWorkSheetUI ui = new PurchaseWorkSheetUI();
                ui.setVO(vo);
                ui.setVisible();
                return null;
            }
        } catch (ServerActionException e) {
            // Server failures are shown to the user and not passed on.
            ClientUtil.showException(e);
            return null;
        }
        return null;
    }

    /**
     * Uses the same text key as the add pane label on the home page.
     */
    public String getAddUiTitle() {
        return PurchasingUtil.getString("WorksheetHomePage.2AddWorksheet");
    }
}
