/*
 * Clicking a cell passes its text to the check-run creation call; the value must be non-null
 * because toString is called on it.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.gui.acc.apcashier.APCheckRunActionManager;
import com.obriren.bb2.gui.swing.ActionRenderer;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;

import java.awt.Component;

public class CheckRunRenderer extends CenteredHyperRenderer implements ActionRenderer {
    public void actionPerformed(Component comp, Object value) {
        APCheckRunActionManager.createAPCheckRun(comp, value.toString());
    }
}
