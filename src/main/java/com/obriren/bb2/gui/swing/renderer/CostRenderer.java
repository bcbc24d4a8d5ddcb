/*
 * A number renderer whose column is permitted only for users with the inventory-cost view
 * permission; the static check lets other code ask the same thing.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.gui.swing.NumberRenderer;
import com.obriren.bb2.gui.swing.PermissionPanel;

public class CostRenderer extends NumberRenderer implements PermissibleRenderer {
	
	public boolean isPermissible() {
		return canViewInventoryCost();
	}
	public static boolean canViewInventoryCost() {
	        return PermissionPanel.containPermission("VIEW_INVENTORY_COST");
	}
}
