/*
 * Draws an asset number as a centred link cell; actionPerformed opens that asset's detail view
 * using the trimmed cell text.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.gui.acc.asset.AssetActionManager;
import com.obriren.bb2.gui.swing.ActionRenderer;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;

import java.awt.Component;

/**
 * Links an asset number to the asset's detail view.
 */
public class AssetRenderer extends CenteredHyperRenderer implements ActionRenderer {

    public void actionPerformed(Component parent, Object value) {
        // The check runs on the trimmed text, so a value of only spaces is ignored just like null.
        if (value == null || value.toString().trim().length() == 0) {
            return;
        }
        AssetActionManager.showAsset(parent, value.toString().trim());
    }
}
