/*
 * Opens the payment screen that matches the prefix of the number shown: an AP check run, an AR
 * payment run, or, for anything else, a single AP check.
 */
package com.obriren.bb2.gui.swing.browserpane;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.acc.apcashier.APCashierActionManager;
import com.obriren.bb2.gui.acc.apcashier.APCheckRunActionManager;
import com.obriren.bb2.gui.acc.arcashier.ARPaymentRunActionManager;
import com.obriren.bb2.gui.swing.BrowserPane;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class CheckRunBrowserPane extends BrowserPane {

    public CheckRunBrowserPane() {

        addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                String checkRunNumber = getText();
                // Returns without opening anything when ClientUtil.isNullObject accepts the text.
                if (ClientUtil.isNullObject(checkRunNumber)) {
                    return;
                }
                // Prefixes are case-sensitive and tested in order; e.g. "CHECK_RUN0012" opens an
                // AP check run, "AR_PAYMENT_RUN7" an AR payment run, and a value matching neither
                // falls to the check view.
                if (checkRunNumber.startsWith("CHECK_RUN")) {
                    APCheckRunActionManager.createAPCheckRun(CheckRunBrowserPane.this, checkRunNumber);
                } else if (checkRunNumber.startsWith("AR_PAYMENT_RUN")) {
                    ARPaymentRunActionManager.showARPaymentRun(CheckRunBrowserPane.this, checkRunNumber);
                } else {
                    APCashierActionManager.showCheckUI(CheckRunBrowserPane.this, checkRunNumber);
                }
            }
        });
    }
}
