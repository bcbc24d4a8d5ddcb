/*
 * Loads shipping data for one loan number and opens the ship form, or shows a message when there
 * is nothing to ship. The field starts with the LN prefix. getSearchResultUI returns null in three
 * cases: no result, an empty item list, or a server failure.
 */
package com.obriren.bb2.gui.ware.loan;

import com.obriren.bb2.common.ShippingResult;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

public class OnLoanHomeShipLoanPane extends HomePageSingleTextFieldSearchPane {

    public OnLoanHomeShipLoanPane() {
        super(WareHouseUtil.getString("OnLoanHomeShipLoanPane.2ShipOnLoan"), false);
        getTextField().setText("LN");
    }

    protected ClientUI getSearchResultUI(String searchText) throws ServerActionException {
        try {
            ShippingResult vo =
                WarehouseServerActionManager.getInstance().getOnLoanShippingResult(searchText);
            // A null result means no loan matched, so a message is shown and null is returned.
            if (vo == null) {
                CommonUI.showNoData(this);
                return null;
            }

            // A result with an empty item list gets a fixed, non-localized message and opens
            // nothing.
            if (vo.getShippingItems().isEmpty()) {
                CommonUI.showMessage(this, "No Records to receive");
                return null;
            }

            OnLoanShipUI shipUI = new OnLoanShipUI();
            shipUI.setVO(vo);
            return shipUI;

        }
        catch (ServerActionException e) {
            e.printStackTrace();
            return null;
        }
    }
}
