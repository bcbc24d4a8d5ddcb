package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.common.CustomerStatementTotalResult;
import com.obriren.bb2.common.TempArApAgingVO;
import com.obriren.bb2.gui.acc.ap.APAgingActionManager;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;

import java.awt.Component;

/**
 * The Detail link of an AP aging row: opens the statement of the row's vendor in the row's
 * currency. AP rows keep the vendor under customerId.
 */
public class APVenderStatementRenderer extends CenteredHyperRenderer implements CustomRenderer {

    public void actionPerformed(Component parent, Object value) {
        String vendorId = null;
        String currency = null;
        // Both row types name the vendor through getCustomerId. Any other value, null included,
        // opens nothing.
        if (value instanceof CustomerStatementTotalResult) {
            CustomerStatementTotalResult row = (CustomerStatementTotalResult) value;
            vendorId = row.getCustomerId();
            currency = row.getCurrency();
        } else if (value instanceof TempArApAgingVO) {
            TempArApAgingVO row = (TempArApAgingVO) value;
            vendorId = row.getCustomerId();
            currency = row.getCurrency();
        }
        if (vendorId == null) {
            return;
        }
        // The currency may be null here and is passed on as it is.
        APAgingActionManager.getVendorStatementUI(parent, vendorId, currency);
    }
}
