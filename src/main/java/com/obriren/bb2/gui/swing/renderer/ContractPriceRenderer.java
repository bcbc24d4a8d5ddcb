/*
 * Clicking a cell opens the contract-price detail for the cell's text; the value must be non-null
 * because toString is called on it.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.gui.sales.ccp.ContractPriceActionManager;
import com.obriren.bb2.gui.swing.ActionRenderer;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;

import java.awt.Component;

public class ContractPriceRenderer extends CenteredHyperRenderer implements ActionRenderer {
    public void actionPerformed(Component parent, Object value) {
        ContractPriceActionManager.showDetailUI(parent, value.toString());
    }
}
