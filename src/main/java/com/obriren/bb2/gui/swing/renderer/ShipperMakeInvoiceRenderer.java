/*
 * Handles a click by asking the shipper action manager for a make-invoice UI built from the
 * value's text, then showing that UI as a main-window tab.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.swing.ActionRenderer;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;
import com.obriren.bb2.gui.ware.shipping.ShipperActionManager;

import java.awt.Component;

public class ShipperMakeInvoiceRenderer extends CenteredHyperRenderer implements ActionRenderer{
	public void actionPerformed(Component parent, Object value) {
		ClientUI ui = ShipperActionManager.getMakeInvoiceUI(parent, value.toString());
		MainUI.getInstance().showTab(ui);
	}
}
