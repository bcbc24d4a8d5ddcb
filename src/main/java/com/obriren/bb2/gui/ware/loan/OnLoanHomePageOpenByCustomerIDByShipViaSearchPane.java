/*
 * Lays out a two-field search by customer ID and ship-via, using labels from the sales bundle.
 * Running it performs no query: it shows a localized message and returns null, so no result UI
 * opens.
 */
package com.obriren.bb2.gui.ware.loan;

import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.swing.homepage.HomePageDoubleRowSearchPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import javax.swing.JTextField;

public class OnLoanHomePageOpenByCustomerIDByShipViaSearchPane extends HomePageDoubleRowSearchPane {
    public OnLoanHomePageOpenByCustomerIDByShipViaSearchPane() {
        super(SalesUtil.getString("SalesOrderHomePageOpenByCustomerIDByShipViaSearchPane.CustomerID"),
              SalesUtil.getString("SalesOrderHomePageOpenByCustomerIDByShipViaSearchPane.ShipVia"),
              new JTextField(),
              new JTextField(),
              WareHouseUtil.getString("OnLoanHomePageOpenByCustomerIDByShipViaSearchPane.2SearchOpenbyIDShipVia"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        CommonUI.showMessage(this, SalesUtil.getString("SalesOrderHomePageOpenByCustomerIDByShipViaSearchPane.Norightmethodstosupply"));
        return null;
    }
}
