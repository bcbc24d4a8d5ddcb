/*
 * Renders location-prefix table cells and, when one is activated, opens an inventory-by-location
 * search for that prefix.
 */
package com.obriren.bb2.gui.ware.warehouse.brwhs;

import com.obriren.bb2.common.LocationPrefixResult;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;
import com.obriren.bb2.gui.swing.renderer.CustomRenderer;
import com.obriren.bb2.gui.ware.inventory.InventoryHomePageSearchInventoryByLocationPane;

import java.awt.Component;

public class LocationPrefixRenderer extends CenteredHyperRenderer implements CustomRenderer {
	public void actionPerformed(Component parent, Object value) {
    	// Values of any other type are ignored. For a LocationPrefixResult, a search pane is built
    	// for its prefix and its search button is clicked, so the search runs without further
    	// input.
    	if (value instanceof LocationPrefixResult) {
    		LocationPrefixResult vo = (LocationPrefixResult)value;
			InventoryHomePageSearchInventoryByLocationPane pane = new InventoryHomePageSearchInventoryByLocationPane(vo.getPrefix(), false);
			pane.getSearchButton().doClick();
    	}
    }
}
