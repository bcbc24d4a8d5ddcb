/*
 * Builds the purchase worksheet home page with one group holding two search panes. One pane
 * creates a new worksheet and returns its screen, and the other lists the current user's own
 * worksheets. The creating pane is also registered as the page's add pane.
 */
package com.obriren.bb2.gui.pur.ws;

import com.obriren.bb2.common.PurchaseWorkSheetVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.BaseHomePage;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;
import com.obriren.bb2.gui.swing.homepage.HomePageGroupPane;

import javax.swing.JOptionPane;

public class PurchaseWorksheetHomePage extends BaseHomePage{
    public PurchaseWorksheetHomePage(){
        super(1);
        // The first group of the first tab receives both panes.
        HomePageGroupPane group = getTabPane(0).getGroupPane(0);
        HomePageBaseSearchPane addSalesOrderPane = new HomePageBaseSearchPane(PurchasingUtil.getString("WorksheetHomePage.2AddWorksheet")) {
            // Returns the screen for the new worksheet, or null when the user is not an employee,
            // declines, or the server call fails; a failure is reported here and not rethrown.
            public ClientUI getSearchResultUI() throws ServerActionException {
                try {
                    if(!ClientUtil.isEmployee()){
                        CommonUI.showMessage(this, PurchasingUtil.getString("WorksheetHomePage.OnlyEmployeecanaddWorksheet"));
                        return null;
                    }
                    // Only Yes goes on; any other answer, including closing the dialog, cancels
                    // without contacting the server.
                    int answer = CommonUI.showWarningConfirm(PurchaseWorksheetHomePage.this,PurchasingUtil.getString("WorksheetHomePage.CreateanewPurchaseWorksheetnow"), JOptionPane.YES_NO_OPTION);
                    if(answer != JOptionPane.YES_OPTION){
                        return null;
                    }
                    // The worksheet is created on the server first, and the object it returns
                    // fills the new screen.
                    PurchaseWorkSheetVO vo = PurchasingServerActionManager.getInstance().addPurchaseWorkSheet();
                    PurchaseWorkSheetUI ui = new PurchaseWorkSheetUI();
                    ui.setVO(vo);
                    return ui;
                } catch (ServerActionException e) {
                    ClientUtil.showException(e);
                    return null;
                }
            }
        };

        // The same pane object serves both as the add pane and as a member of the group.
        setAddPane(addSalesOrderPane);
        group.addSearchPane(addSalesOrderPane);
        group.addSearchPane(new PurchaseWorksheetHomePageMySearchPane());
        setTitle(PurchasingUtil.getString("WorksheetHomePage.Title"));
    }
}
