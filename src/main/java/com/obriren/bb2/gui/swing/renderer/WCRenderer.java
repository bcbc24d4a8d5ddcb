/*
 * Opens the work center view for the clicked cell, keyed by the cell value's string form.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.gui.man.workcenter.WorkCenterActionManager;
import com.obriren.bb2.gui.swing.ActionRenderer;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;

import java.awt.Component;

public class WCRenderer extends CenteredHyperRenderer implements ActionRenderer {

   @Override
   public void actionPerformed(final Component parent, final Object value) {
      WorkCenterActionManager.showWorkCenter(parent, value.toString());
   }

}
