/*
 * Provides the home-page button that opens the on-loan add dialog. Instead of supplying an add
 * pane and title, both of which return null, it returns the ready-made dialog from
 * OnLoanActionManager.createAddUI as its result UI.
 */
package com.obriren.bb2.gui.ware.loan;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.swing.homepage.HomePageAddPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

public class OnLoanHomePageAddOnLoanPane extends HomePageAddPane {
    public OnLoanHomePageAddOnLoanPane() {
    }

    /**
     * Null here; the dialog comes from getSearchResultUI instead.
     */
    public AddActionPane getAddActionPane(){
        return null;
    }

    public String getAddUiTitle() {
        return null;
    }

    public String getButtonText() {
        return WareHouseUtil.getString("OnLoanHomePage.2AddOnLoan");
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
       return OnLoanActionManager.createAddUI();
    }
}
