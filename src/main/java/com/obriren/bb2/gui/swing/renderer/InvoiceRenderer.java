/*
 * Opens the right accounting document for a clicked ID, chosen by its prefix: credit memo, AR
 * prepayment, or AR invoice.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.common.ArPrepayVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.ar.ARInvoiceActionManager;
import com.obriren.bb2.gui.acc.arprepay.ArPrepayUI;
import com.obriren.bb2.gui.acc.cm.CMActionManager;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.ActionRenderer;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;

import java.awt.Component;

public class InvoiceRenderer extends CenteredHyperRenderer implements ActionRenderer {

    public void actionPerformed(Component parent, Object value) {
        // Uppercasing makes the prefix test case-insensitive, so "cm12" still matches "CM".
        String id = value.toString().toUpperCase();

        // Order matters: IDs starting with "CM" go to credit memos before the "ARP" test runs, and
        // every other ID falls through to the AR invoice view.
        if (id.startsWith("CM")) {
            CMActionManager.showCMDetail(parent, id);
        } else if (id.startsWith("ARP")) {
            ArPrepayVO vo = null;
            try {
                // Drops everything from the first dot on, so "ARP100.2" becomes "ARP100"; a dot at
                // position 0 is kept, since indexOf must be greater than 0.
                if (id.indexOf(".") > 0) {
                    id = id.substring(0, id.indexOf("."));
                }
                vo = AccountingServerActionManager.getInstance().getArPrepayByPK(id);
            } catch (ServerActionException e) {
                ClientUtil.showException(e);
            }

            // The VO is null both when the server throws and when no prepayment matches; either
            // way a no-data notice is shown.
            if (vo == null) {
                CommonUI.showNoData(this);
                return;
            }

            ArPrepayUI ui = new ArPrepayUI();
            ui.setVO(vo);

            MainUI.getInstance().showTab(ui);
        } else {
            ARInvoiceActionManager.showARInvoice(parent, id);
        }
    }
}
