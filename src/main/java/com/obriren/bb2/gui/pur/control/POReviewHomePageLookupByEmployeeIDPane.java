/*
 * Looks up one purchase order approval by the employee ID typed into the inherited one-field
 * search pane and, when found, returns a POReviewUI filled from it. A missing record shows a
 * message quoting the input, and a server failure shows the exception; both return null instead of
 * a result view.
 */
package com.obriren.bb2.gui.pur.control;

import com.obriren.bb2.common.PurchaseOrderApprovalVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

/**
 *  Search Page Lookup By PO Review employee ID
 */
public class POReviewHomePageLookupByEmployeeIDPane extends HomePageSingleTextFieldSearchPane {
    public POReviewHomePageLookupByEmployeeIDPane() {
        super(PurchasingUtil.getString("POReviewHomePageLookupByEmployeeIDPane.Super"), false);
    }

    /**
     * Server errors are caught here, so the declared ServerActionException never reaches the
     * caller of this method.
     */
    protected ClientUI getSearchResultUI(String input) throws ServerActionException {
        try {
            PurchaseOrderApprovalVO vo = PurchasingServerActionManager.getInstance().getPurchaseOrderApprovalByEmployeeId(input);
            if (vo == null) {
                CommonUI.showMessage(this, PurchasingUtil.getString("POReviewHomePageLookupByEmployeeIDPane.POApprovalIDNotExistMessage", input));
                return null;
            } else {
                POReviewUI ui = new POReviewUI();
                ui.setVO(vo);
                return ui;
            }
        } catch (ServerActionException ex) {
            ClientUtil.showException(ex);
            return null;
        }
    }
}
