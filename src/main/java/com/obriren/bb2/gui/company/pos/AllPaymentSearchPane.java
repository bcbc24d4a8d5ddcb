/*
 * Adds a home-page search entry that opens a list of all payments. getSearchResultUI builds an
 * anonymous PaymentListUI and overrides both its row query and its count, each calling the
 * company-setting server manager with a null criterion.
 */
package com.obriren.bb2.gui.company.pos;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

import java.util.Collection;

public class AllPaymentSearchPane extends HomePageBaseSearchPane {

    public AllPaymentSearchPane() {
        super(CompanySettingsUtil.getString("AllPaymentSearchPane.AllPayment"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        PaymentListUI ui = new PaymentListUI() {
            @Override
            public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {                
                // firstIndex and maxLength are not passed on, so every page request makes the same
                // findPayment(null) call.
                return CompanySettingServerActionManager.getInstance().findPayment(null);
            }    
            
            public int getTotalCount() throws ServerActionException {
                return CompanySettingServerActionManager.getInstance().getPaymentCount(null);
            }
        };
        ui.setTitle(CompanySettingsUtil.getString("AllPaymentSearchPane.AllPayment"));
        return ui;
    }
}
