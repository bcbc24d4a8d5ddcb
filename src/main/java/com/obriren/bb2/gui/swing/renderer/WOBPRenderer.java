/*
 * Opens the work order boilerplate view for the clicked cell, skipping null values and otherwise
 * passing the value's string form.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.gui.swing.ActionRenderer;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;
import com.obriren.bb2.gui.wo.boilerplate.WOBoilerPlateActionManager;

import java.awt.Component;

public class WOBPRenderer extends CenteredHyperRenderer implements ActionRenderer {

   @Override
   public void actionPerformed(final Component parent, final Object value) {
      if (value != null) {
         WOBoilerPlateActionManager.ShowBPUI(parent, value.toString());
      }
   }
}
