/*
 * Takes a purchase order number and, once it passes checks, opens the dialog for making a prepay
 * on that order instead of returning a result UI. The checks run in order: input given and not
 * just the prefilled prefix, order exists, status not NOT APPROVED or CANCELLED, and a CLOSED
 * order must not already carry a prepay number. Each failed check shows a message and stops.
 */
package com.obriren.bb2.gui.acc.apprepay;

import com.obriren.bb2.common.PurchaseOrderVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.pur.po.PurchaseOrderActionManager;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

public class APPrepayHomepageLookupPOWithPrepayWithoutPayable extends HomePageSingleTextFieldSearchPane {
    public APPrepayHomepageLookupPOWithPrepayWithoutPayable() {
        super(AccountingUtil.getString("APHomepageLookupPOWithPrepayWithoutPayable.PrepayforPO"), true);
        getTextField().setText(ClientUtil.getSearchPrefixWithYear("P"));
    }

    protected ClientUI getSearchResultUI(String input) throws ServerActionException {
        // Input equal to the prefilled prefix, compared ignoring case, means nothing was typed
        // after it and is rejected like null.
        if (input == null || input.equalsIgnoreCase(ClientUtil.getSearchPrefixWithYear("P"))) {
            CommonUI.showMessage(this, AccountingUtil.getString("APHomepageLookupPOWithPrepayWithoutPayable.inputPONumber"));
            return null;
        }
        // The existence check runs first, so getPurchaseOrderByPoNumber is only called for a
        // number the server reports as existing.
        if(!PurchasingServerActionManager.getInstance().isPurchaseOrderExistent(input)){
            CommonUI.showMessage(this, AccountingUtil.getString("APHomepageLookupPOWithPrepayWithoutPayable.PurchaseOrderdoesnotexist"));
            return null;
        }
        PurchaseOrderVO vo = PurchasingServerActionManager.getInstance().getPurchaseOrderByPoNumber(input);
        if("NOT APPROVED".equalsIgnoreCase(vo.getStatus())|| "CANCELLED".equalsIgnoreCase(vo.getStatus())){
            CommonUI.showMessage(this, AccountingUtil.getString("APPrepayHomepageLookupPOWithPrepayWithoutPayable.PurchaseOrderStatusShouldbeOpenorClose"));
            return null;
        }
        // A prepay number that is null, empty or only whitespace counts as none, so such a CLOSED
        // order is still accepted.
        if("CLOSED".equalsIgnoreCase(vo.getStatus())&&vo.getAppNumber()!=null&&!"".equals(vo.getAppNumber().trim())){
            CommonUI.showMessage(this, AccountingUtil.getString("APPrepayHomepageLookupPOWithPrepayWithoutPayable.PurchaseOrderSHaveApp",getTextField().getText()));
            return null;
        }
        PurchaseOrderActionManager.showMakePurchaseOrderPrepayUI(this, input);

        // Always returns null, because the prepay dialog is opened directly and the home page gets
        // no result UI to show.
        return null;


    }

}
