/*
 * Opens the check view for the clicked cell's value, which because of the cast must be a String or
 * null.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.gui.acc.apcashier.APCashierActionManager;
import com.obriren.bb2.gui.swing.ActionRenderer;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;

import java.awt.Component;

public class CheckRenderer extends CenteredHyperRenderer implements ActionRenderer {
    public void actionPerformed(Component comp, Object value) {
        APCashierActionManager.showCheckUI(comp, (String) value);
    }
}
