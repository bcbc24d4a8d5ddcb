/*
 * Shows a general-ledger identifier as a centered hyperlink; clicking it opens the GL detail view
 * for that identifier.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.gui.acc.gl.GLActionManager;
import com.obriren.bb2.gui.swing.ActionRenderer;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;

import java.awt.Component;

import javax.swing.SwingConstants;

public class GeneralLedgerRenderer extends CenteredHyperRenderer implements ActionRenderer {

    public GeneralLedgerRenderer() {
    }

    /**
     * Only "top" (in any letter case) changes the vertical alignment; any other string keeps the
     * inherited default.
     */
    public GeneralLedgerRenderer(String align) {
        if (align.equalsIgnoreCase("top")) {
            setVerticalAlignment(SwingConstants.TOP);
        }
    }

    public void actionPerformed(Component parent, Object value) {
        GLActionManager.showGLDetailUI(parent, value.toString());
    }
}
