/*
 * Provides the home-page button that opens a new on-loan review add pane, using one localized
 * caption for both the button and the dialog title.
 */
package com.obriren.bb2.gui.ware.loan;

import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.swing.homepage.HomePageAddPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

public class OnLoanHomePageAddOnLoanReviewPane extends HomePageAddPane {
    /**
     * A fresh pane is returned on each call, so no entered values carry over between dialogs.
     */
    public AddActionPane getAddActionPane() {
        return new OnLoanReviewAddPane();
    }

    public String getAddUiTitle() {
        return WareHouseUtil.getString("OnLoanReviewActionManager.AddOnLoanReview");
    }

    public String getButtonText() {
        return WareHouseUtil.getString("OnLoanReviewActionManager.AddOnLoanReview");
    }
}
