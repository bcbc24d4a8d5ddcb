/*
 * Opens the BP view through BPActionManager, using the clicked cell value's string form as its
 * identifier.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.gui.pur.bp.BPActionManager;
import com.obriren.bb2.gui.swing.ActionRenderer;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;

import java.awt.Component;

public class POBPRenderer extends CenteredHyperRenderer implements ActionRenderer {

    public void actionPerformed(Component parent, Object value) {
        BPActionManager.showBpUI(parent, value.toString());
    }
}
