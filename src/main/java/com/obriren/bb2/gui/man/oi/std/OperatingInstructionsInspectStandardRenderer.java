/*
 * Renderer for the ii column that, when its action fires, opens a detail tab for the standard
 * whose ii is the cell value.
 */
package com.obriren.bb2.gui.man.oi.std;

import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.swing.ActionRenderer;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;

import java.awt.Component;

/**
 * Special renderer for OperatingInstructionsInspectStandardVO
 */
public class OperatingInstructionsInspectStandardRenderer extends CenteredHyperRenderer implements ActionRenderer {
    /**
     * The value must be an Integer; if loading fails, createDetailUI's null is what reaches
     * showTab.
     */
    public void actionPerformed(Component parent, Object value) {
        MainUI.getInstance().showTab(OperatingInstructionsInspectStandardActionManager.createDetailUI(parent, (Integer) value));
    }
}
