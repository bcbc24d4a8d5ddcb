package com.obriren.bb2.gui.hr.custom;

import com.obriren.bb2.gui.swing.ActionRenderer;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;

import java.awt.Component;

/**
 * Renders the asset number in the custom asset table as a link that opens the asset's detail UI.
 */
public class AssetNumberRenderer extends CenteredHyperRenderer implements ActionRenderer {
	/**
	 * The cell value's text is the asset number. The asset is looked up again on the server by it.
	 */
	public void actionPerformed(Component parent, Object value) {
		CustomAssetActionManager.showDetailUI(parent, value.toString());
	}
}
