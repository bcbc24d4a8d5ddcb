/*
 * Clicking a cell opens the DM view for the cell's text, so the value must be non-null.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.gui.acc.dm.DMActionManager;
import com.obriren.bb2.gui.swing.ActionRenderer;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;

import java.awt.Component;

public class DMRenderer extends CenteredHyperRenderer implements ActionRenderer {
    public void actionPerformed(Component parent, Object value) {
        DMActionManager.showDM(parent, value.toString());
    }    
}
