/*
 * Draws an asset type id as a centred link cell; actionPerformed opens that type's detail view
 * using the trimmed cell text.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.gui.acc.asset.AssetTypeActionmanager;
import com.obriren.bb2.gui.swing.ActionRenderer;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;

import java.awt.Component;

/**
 * Links an asset type id to the asset type's detail view.
 */
public class AssetTypeRenderer extends CenteredHyperRenderer implements ActionRenderer {

    public void actionPerformed(Component parent, Object value) {
        // Null, empty or all-space values return early, so the detail view is never asked for a
        // blank id.
        if (value == null || value.toString().trim().length() == 0) {
            return;
        }
        AssetTypeActionmanager.showDetailUI(parent, value.toString().trim());
    }
}
