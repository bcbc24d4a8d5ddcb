package com.obriren.bb2.gui.acc.gl;

import javax.swing.JTextField;

/**
 * The extra information of a general ledger entry in its detail view: the fields of GLInfoPane,
 * read-only; the documents can still be opened through their browse buttons.
 */
@SuppressWarnings("serial")
public class GLDetailUIInfoPane extends GLInfoPane {

    public GLDetailUIInfoPane() {
        super();
        // Only these text fields are locked; the browse buttons of GLInfoPane stay active, so the
        // documents can still be opened.
        JTextField[] fields = { txtCheckNumber, txtBatch, txtCheckPrinted, txtBankReconciled, txtVendorInvoice,
                txtTotalPaid, txtTotalReceived, txtCustomerPO };
        for (int i = 0; i < fields.length; i++) {
            fields[i].setEditable(false);
        }
    }
}
