/*
 * Resolves a clicked reference-document cell to the screen for that document. Inventory adjustment
 * references, numeric ids that run a parts-issued search, and other order references are each
 * handled differently. isHyperLinkable decides which cells appear as links at all.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.swing.ActionRenderer;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;
import com.obriren.bb2.gui.ware.inventory.InventoryAdjustmentActionManager;
import com.obriren.bb2.gui.ware.inventory.InventoryHomePagePartsIssuedPane;

import java.awt.Component;

import javax.swing.JTable;

public class SingleRefDocRenderer extends CenteredHyperRenderer implements ActionRenderer {

	public void actionPerformed(Component parent, Object value) {
		if(value != null){
			if(String.valueOf(value).startsWith("INVENTORY")){
				// The 9-character "INVENTORY" prefix is cut off, so "INVENTORY123" opens
				// adjustment "123".
				InventoryAdjustmentActionManager.showInventoryAdjustment(parent, String.valueOf(value).substring(9));
			}else if(ClientUtil.isInteger(value.toString() , false)){
				// An integer reference builds a parts-issued search pane for that value and clicks
				// its Search button to run the query.
				new InventoryHomePagePartsIssuedPane(value.toString(), null, null, null, null, "").getSearchButton().doClick();;
			}else{
				ClientUtil.rendererForOrders(parent, value.toString());
			}	
		}
	}

	public boolean isHyperLinkable(JTable table, int row, int column) {
		Object value =  table.getValueAt(row, column);
		if(value == null)
			return false;
		if(value instanceof String){
			String s = (String)value;
			// Empty, ".", and the fixed labels "RESET COST", "QUALITY" and "INVENTORY_ADJUST" are
			// shown as plain text; any other string or non-string value is a link.
			return (!s.equals("") && !s.equals(".") && !s.equals("RESET COST") && !s.equals("QUALITY") && !s.equals("INVENTORY_ADJUST"));
		}
		return true;
	}

}
