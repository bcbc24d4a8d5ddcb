/*
 * Opens the statement of the customer on an AR aging or statement row. It reads the customer ID
 * and currency from any of three row types. Only CustomerStatementTotalResult carries an as-of
 * date; the other types use the current business time. Server errors are shown against the parent
 * component.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.common.ARAllStatementsListResult;
import com.obriren.bb2.common.BB2TimeFactory;
import com.obriren.bb2.common.CustomerStatementTotalResult;
import com.obriren.bb2.common.TempArApAgingVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.ar.ARInvoiceActionManager;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;

import java.awt.Component;
import java.util.Date;

/**
 * The Detail link of an AR aging or statement row: opens the statement of the row's customer in
 * the row's currency, as of the row's date when it has one and else as of today.
 */
public class ARCustomerStatementRenderer extends CenteredHyperRenderer implements CustomRenderer {

    public void actionPerformed(Component parent, Object value) {
        String customerId = null;
        String currency = null;
        Date asOf = null;
        if (value instanceof CustomerStatementTotalResult) {
            CustomerStatementTotalResult row = (CustomerStatementTotalResult) value;
            customerId = row.getCustomerId();
            currency = row.getCurrency();
            asOf = row.getAsOf();
        } else if (value instanceof TempArApAgingVO) {
            TempArApAgingVO row = (TempArApAgingVO) value;
            customerId = row.getCustomerId();
            currency = row.getCurrency();
        } else if (value instanceof ARAllStatementsListResult) {
            ARAllStatementsListResult row = (ARAllStatementsListResult) value;
            customerId = row.getCustomerId();
            currency = row.getCurrency();
        }
        // Values of any other type, or rows without a customer ID, do nothing.
        if (customerId == null) {
            return;
        }
        if (asOf == null) {
            // For example, a TempArApAgingVO row always reaches this line, so its statement is as
            // of the current BB2 time.
            asOf = BB2TimeFactory.getBB2Time();
        }
        try {
            ARInvoiceActionManager.showCustomerStatementUI(parent, customerId, asOf, currency);
        } catch (ServerActionException e) {
            // The error is shown rather than thrown, so the click handler returns normally.
            ClientUtil.showException(parent, e);
        }
    }
}
