/*
 * Builds a work instruction approval detail UI from the clicked value's string form and shows it
 * as a main tab.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.man.wi.wiapproval.WorkInstructionApprovalActionManager;
import com.obriren.bb2.gui.swing.ActionRenderer;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;

import java.awt.Component;

public class WIApprovalRenderer extends CenteredHyperRenderer implements ActionRenderer {

   @Override
   public void actionPerformed(final Component parent, final Object value) {
      ClientUI ui = WorkInstructionApprovalActionManager.createDetailUI(value.toString(), parent);
      // createDetailUI may return null, and then no tab is opened.
      if (ui != null) {
         MainUI.getInstance().showTab(ui);
      }      
   }

}
