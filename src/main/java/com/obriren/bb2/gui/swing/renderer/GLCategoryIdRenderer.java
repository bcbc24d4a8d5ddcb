/*
 * Draws a general ledger category id as a centred link cell; actionPerformed opens that category's
 * detail view using the trimmed id.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.gui.acc.gl.GLCategoryActionManager;
import com.obriren.bb2.gui.swing.ActionRenderer;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;

import java.awt.Component;

/**
 * Links a general ledger category id to the category's detail view.
 */
public class GLCategoryIdRenderer extends CenteredHyperRenderer implements ActionRenderer {

    public void actionPerformed(Component parent, Object value) {
        // Null or all-space ids return early.
        if (value == null || value.toString().trim().length() == 0) {
            return;
        }
        GLCategoryActionManager.showDetailUI(parent, value.toString().trim());
    }
}
