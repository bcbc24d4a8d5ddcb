/*
 * Home page search box that finds one purchase order approval by the entered user number and
 * returns a POReviewUI showing it.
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
 * 
 * HomePagePane to search POReview with specific PurchaseOrderApprovalVO
 */
public class POReviewHomePageLookupByApproverNamePane extends HomePageSingleTextFieldSearchPane {
    public POReviewHomePageLookupByApproverNamePane() {

        super(PurchasingUtil.getString("POReviewHomePageLookupByApproverNamePane.Super"), false);
    }

    @Override
    protected ClientUI getSearchResultUI(String input) throws ServerActionException {
        try {
            PurchaseOrderApprovalVO vo = PurchasingServerActionManager.
                                   getInstance().
                                   getPurchaseOrderApprovalByUserNumber(input);

            // An unknown user number shows a message naming the input and returns null.
            if (vo == null) {
                CommonUI.showMessage(this,
                                     PurchasingUtil.getString(
                        "POReviewHomePageLookupByApproverNamePane.POApprovalNotExistMessage",
                        input));
                return null;
            }

            POReviewUI ui = new POReviewUI();
            ui.setVO(vo);

            return ui;
        } catch (ServerActionException ex) {
            ClientUtil.showException(ex);
            return null;
        }

    }
}
