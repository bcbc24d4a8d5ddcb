/*
 * Opens the NCR view for a clicked cell, passing the cell value's string form to NcrActionManager
 * as its identifier.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.gui.quality.ncr.NcrActionManager;
import com.obriren.bb2.gui.swing.ActionRenderer;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;

import java.awt.Component;

public class NCRRenderer extends CenteredHyperRenderer implements ActionRenderer {

    public void actionPerformed(Component parent, Object value) {
        NcrActionManager.showNcr(parent, value.toString());
    }
}
