/*
 * A single-text-field home-page search pane with a localized caption and the base flag set to
 * true. It adds no search behaviour of its own.
 */
package com.obriren.bb2.gui.acc.arcashier;

import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

public class ARCashierHomePageCheckSearchPane extends HomePageSingleTextFieldSearchPane {

    public ARCashierHomePageCheckSearchPane() {
        super(AccountingUtil.getString("ARCashierHomePageCheckSearchPane.2Search"), true);
    }
}
