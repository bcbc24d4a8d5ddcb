/*
 * Opens the PF invoice whose number is the clicked cell value's string form, through
 * InvoiceActionManager.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.gui.swing.ActionRenderer;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;
import com.obriren.bb2.gui.ware.invoice.InvoiceActionManager;

import java.awt.Component;

public class PFRenderer extends CenteredHyperRenderer implements ActionRenderer {

    public void actionPerformed(Component parent, Object value) {
        InvoiceActionManager.showPFInvoice(parent, value.toString());
    }
}
