/*
 * Fetches one loan by the number typed in and opens its detail form, or reports that no data was
 * found. The text is sent to the server exactly as typed.
 */
package com.obriren.bb2.gui.ware.loan;

import com.obriren.bb2.common.OnLoanVO;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

/**
 * Lookup for On loan item detail info by loan number.
 */
public class OnLoanHomePageLookupPane extends HomePageSingleTextFieldSearchPane {

    public OnLoanHomePageLookupPane() {
        super(WareHouseUtil.getString("OnLoanHomePage.2LookupOnLoan"), false);
        // Fills the field with LN as the loan number prefix, and the user types the rest.
        getTextField().setText("LN");
    }

    protected ClientUI getSearchResultUI(String searchText) throws ServerActionException {
        try {
            OnLoanVO vo =
                WarehouseServerActionManager.getInstance().getOnLoanByLoanNumber(searchText);
            // When no loan is found, a message is shown and null is returned, so no detail UI
            // opens.
            if (vo == null) {
                CommonUI.showNoData(this);
                return null;
            }

            OnLoanUI onLoanUI = new OnLoanUI();
            onLoanUI.setVO(vo);
            return onLoanUI;
        }
        catch (ServerActionException e) {
            e.printStackTrace();
            return null;
        }
    }
}
