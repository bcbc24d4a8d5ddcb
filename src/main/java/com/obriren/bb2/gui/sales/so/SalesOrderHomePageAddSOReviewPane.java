/*
 * Supplies the SO approval add entry: each call creates a new SOReviewAddPane, the UI title uses
 * the SO control key and the button uses the SO approval key.
 */
package com.obriren.bb2.gui.sales.so;

import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.sales.control.SOReviewAddPane;
import com.obriren.bb2.gui.swing.homepage.HomePageAddPane;

/**
 * Add pane for SO approvals on the SO HomePage.
 */
public class SalesOrderHomePageAddSOReviewPane extends HomePageAddPane {

    @Override
    public AddActionPane getAddActionPane() {
        return (new SOReviewAddPane());
    }

    @Override
    public String getAddUiTitle() {
        return SalesUtil.getString("SOReviewHomePage.AddSOControlTitle"); //$NON-NLS-1$
    }

    @Override
    public String getButtonText() {
        return SalesUtil.getString("SOReviewHomePage.2AddSOApproval"); //$NON-NLS-1$
    }

}
