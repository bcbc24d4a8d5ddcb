/*
 * Creates a manufacturing purchase order from a request-for-quote number typed into a single text
 * field, then opens that order in an edit window. getSearchResultUI first runs checkPassed, which
 * rejects a blank number and any number the purchasing server reports as not existing. It then
 * asks the manufacturing server to add the order, reads the order back by its purchase order
 * number and loads it into an MPurchaseOrderUI. Each failing path returns null, so no window is
 * opened.
 */
package com.obriren.bb2.gui.man.mp;

import com.obriren.bb2.common.PurchaseOrderVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.pur.po.MPurchaseOrderUI;
import com.obriren.bb2.gui.pur.po.PurchaseOrderUI;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

public class MPurchasingHomeAddPOFromRFQPane extends HomePageSingleTextFieldSearchPane {
    public MPurchasingHomeAddPOFromRFQPane() {
        super(ManufacturingUtil.getString("MPurchaseOrderHomePageAddPOFromRFQPane.Super"), false);
        // The field starts with "MRFQ" so the user only has to type the rest of the number.
        getTextField().setText("MRFQ");
    }

    @Override
    protected ClientUI getSearchResultUI(String input) throws ServerActionException {
        if (!checkPassed(input)) {
            return null;
        }
        PurchaseOrderVO vo;
        try {
            vo = ManServerActionManager.getInstance().addPurchaseOrderFromRequestForQuote(input);
            if (vo == null) {
                return null;
            }
            // The object returned by the add call is used only for its number, so the window is
            // loaded with the order as the server reads it back.
            vo = ManServerActionManager.getInstance().getPurchaseOrderByPoNumber(vo.getPurchaseOrderNumber());
            final PurchaseOrderUI ui = new MPurchaseOrderUI();
            ui.setVO(vo);
            return ui;
        } catch (ServerActionException ex) {
            ClientUtil.showException(ex);
        }
        return null;
    }

    private boolean checkPassed(String input) throws ServerActionException {
        // A null or empty number stops here with a message, before any server call.
        if (input == null || input.equals("")) {
            final String mes = PurchasingUtil.getString("PurchaseOrderHomePageAddPOFromRFQPane.MissingRFQNumberMessage");
            CommonUI.showMessage(this, mes);
            return false;
        }
        // This check costs a server round trip; the not-found message includes the typed number.
        if (!PurchasingServerActionManager.getInstance().isRequestForQuoteExistent(input)) {
            final String mes = PurchasingUtil.getString("PurchaseOrderHomePageAddPOFromRFQPane.RFQNotExistMessage", input);
            CommonUI.showMessage(this, mes);
            return false;
        }
        return true;
    }
}
