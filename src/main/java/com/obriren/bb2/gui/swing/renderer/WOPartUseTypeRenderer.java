/*
 * Opens the part use type view for the clicked cell, keyed by the cell value's string form.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.gui.swing.ActionRenderer;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;
import com.obriren.bb2.gui.wo.workorder.PartUseTypeActionManager;

import java.awt.Component;

public class WOPartUseTypeRenderer extends CenteredHyperRenderer implements ActionRenderer {

   @Override
   public void actionPerformed(final Component parent, final Object value) {
      PartUseTypeActionManager.showPartUseTypeUI(parent, value.toString());
   }
}
