/*
 * Renderer for the ii cell that opens the manual's detail view in a new main-window tab when
 * clicked.
 */
package com.obriren.bb2.gui.man.oi.manual;

import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.swing.ActionRenderer;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;

import java.awt.Component;

public class OperatingInstructionsManualRenderer extends CenteredHyperRenderer implements ActionRenderer {
    public void actionPerformed(Component parent, Object value) {
        // The cell value must be an Integer ii. If the server read fails, createDetailUI returns
        // null and that null is what showTab receives.
        MainUI.getInstance().showTab(OperatingInstructionsManualActionManager.createDetailUI(parent, (Integer) value));
    }
}
