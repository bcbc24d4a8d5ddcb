/*
 * Turns an RFQ number typed into the home-page search field into a new purchase order.
 * getSearchResultUI first runs checkPassed, then asks the server to create the order from that
 * RFQ, loads the created order by its number and returns a PurchaseOrderUI holding it. Each
 * failure path shows a message and returns null, so no result screen opens.
 */
package com.obriren.bb2.gui.pur.po;

import com.obriren.bb2.common.PurchaseOrderVO;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

public class PurchaseOrderHomePageAddPOFromRFQPane extends HomePageSingleTextFieldSearchPane {

    public PurchaseOrderHomePageAddPOFromRFQPane() {
        super(PurchasingUtil.getString("PurchaseOrderHomePageAddPOFromRFQPane.Super"), false);
        getTextField().setText("RFQ");
    }

    protected ClientUI getSearchResultUI(final String num) throws ServerActionException {
        if (!checkPassed(num)) {
            return null;
        }

        String createdPoNum = PurchasingServerActionManager.getInstance().addPurchaseOrderFromRequestForQuote(num);
        // A null or empty returned number means no order was created, so the no-data notice is
        // shown and the method falls through to return null.
        if (createdPoNum == null || "".equalsIgnoreCase(createdPoNum)) {
            CommonUI.showNoData(this);
        }
        else {
            PurchaseOrderVO vo = PurchasingServerActionManager.getInstance().getPurchaseOrderByPoNumber(createdPoNum);
            PurchaseOrderUI ui = PurchasingUtil.getPurchaseOrderUI(createdPoNum);
            ui.setVO(vo);
            return ui;
        }
        return null;
    }

    /**
     * Blank input is rejected before any server call, and an RFQ number the server reports as
     * nonexistent is rejected next; each case shows its own message and returns false.
     */
    private boolean checkPassed(final String num) throws ServerActionException {
        if (num == null || num.equals("")) {
            CommonUI.showMessage(this, PurchasingUtil.getString("PurchaseOrderHomePageAddPOFromRFQPane.MissingRFQNumberMessage"));
            return false;
        }
        else {
            if (!PurchasingServerActionManager.getInstance().isRequestForQuoteExistent(num)) {
                CommonUI.showMessage(this, PurchasingUtil.getString("PurchaseOrderHomePageAddPOFromRFQPane.RFQNotExistMessage", num));
                return false;
            }
        }

        return true;
    }

}
