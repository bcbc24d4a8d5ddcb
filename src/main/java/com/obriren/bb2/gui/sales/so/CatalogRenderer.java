/*
 * Centered hyperlink cell whose action opens the catalog named by the cell value's text.
 */
package com.obriren.bb2.gui.sales.so;

import com.obriren.bb2.gui.swing.ActionRenderer;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;

import java.awt.Component;

public class CatalogRenderer extends CenteredHyperRenderer implements ActionRenderer {

	public void actionPerformed(Component parent,Object value) {
		CatalogActionManager.showCatalogUI(parent, value.toString());
    }
}
