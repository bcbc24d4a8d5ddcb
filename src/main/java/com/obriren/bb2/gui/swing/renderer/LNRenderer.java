/*
 * Hyperlink renderer that opens the on-loan record for a clicked number.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.gui.swing.ActionRenderer;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;
import com.obriren.bb2.gui.ware.loan.OnLoanActionManager;

import java.awt.Component;

public class LNRenderer extends CenteredHyperRenderer implements ActionRenderer {

    public void actionPerformed(Component parent, Object value) {
        // Splits on a literal dot and keeps the first part, so "LN5.1" opens "LN5"; a value
        // without a dot is used as is.
        String[] number = value.toString().split("\\.");
        OnLoanActionManager.showOnLoan(parent, number[0]);
    }
}
