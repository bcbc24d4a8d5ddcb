/*
 * Opens the vendor contract price detail view for the clicked cell, passing the cell value's
 * string form to the detail UI.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.gui.pur.vcp.VendorContractPriceActionManager;
import com.obriren.bb2.gui.swing.ActionRenderer;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;

import java.awt.Component;

public class VendorContractPriceRenderer extends CenteredHyperRenderer implements ActionRenderer {

   @Override
   public void actionPerformed(final Component parent, final Object value) {
      VendorContractPriceActionManager.showDetailUI(parent, value.toString());
   }

}
