/*
 * Opens the document behind a payable number. The number is trimmed and upper-cased and then
 * routed by its prefix: "DM" goes to a debit memo, "APP" to a prepayment tab loaded from the
 * server, and anything else to the payable view. Blank or null values do nothing.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.common.ApPrepayVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.ap.APActionManager;
import com.obriren.bb2.gui.acc.apprepay.ApPrepayUI;
import com.obriren.bb2.gui.acc.dm.DMActionManager;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.ActionRenderer;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;

import java.awt.Component;

/**
 * Routes a payable number by prefix to a debit memo, AP prepayment, estimated payable or payable
 * view.
 */
public class APaymentRenderer extends CenteredHyperRenderer implements ActionRenderer {

    public void actionPerformed(Component parent, Object value) {
        if (value == null || value.toString().trim().length() == 0) {
            return;
        }
        // Upper-casing lets "dm12" match the "DM" prefix.
        String id = value.toString().trim().toUpperCase();

        // Order matters here: "APP" ids are caught before the general case, so they never reach
        // showAPayble.
        if (id.startsWith("DM")) {
            DMActionManager.showDM(parent, id);
        } else if (id.startsWith("APP")) {
            ApPrepayVO vo = null;
            try {
                // "APP100.2" names item 2 of prepayment "APP100".
                if (id.indexOf(".") > 0) {
                    id = id.substring(0, id.indexOf("."));
                }
                vo = AccountingServerActionManager.getInstance().getApPrepayByPK(id);
            } catch (ServerActionException e) {
                // After the error is shown, vo is still null, so the "no data" message follows as
                // well.
                ClientUtil.showException(e);
            }
            if (vo == null) {
                CommonUI.showNoData(this);
                return;
            }
            ApPrepayUI ui = new ApPrepayUI();
            ui.setVO(vo);
            MainUI.getInstance().showTab(ui);
        } else {
            // The flag is true only for ids starting with "PA".
            APActionManager.showAPayble(parent, id, id.startsWith("PA"));
        }
    }
}
