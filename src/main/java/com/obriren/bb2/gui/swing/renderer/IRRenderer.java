/*
 * Hyperlink renderer that opens the detail view for the clicked record number, with the text
 * left-aligned.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.gui.quality.ir.IcrActionManager;
import com.obriren.bb2.gui.swing.ActionRenderer;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;

import java.awt.Component;

import javax.swing.SwingConstants;

public class IRRenderer extends CenteredHyperRenderer implements ActionRenderer {

    public IRRenderer() {
        // Overrides the centered alignment of the parent renderer.
        setHorizontalAlignment(SwingConstants.LEFT);
    }

    public void actionPerformed(Component parent, Object value) {
        IcrActionManager.showDetailUI(parent, value.toString());
    }
}
