/*
 * Opens a detail tab for the proforma receiver number clicked in a table cell.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.swing.ActionRenderer;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;
import com.obriren.bb2.gui.ware.pr.PRActionManager;

import java.awt.Component;

public class ProformaReceiverRenderer extends CenteredHyperRenderer implements ActionRenderer {
  	public void actionPerformed(Component parent, Object value) {
  		// Only the text before the first dot is used, so a value such as PR100.2 opens PR100. A
  		// value with no dot is used whole.
  		String [] number=value.toString().split("\\.");
  		ClientUI ui=PRActionManager.createPRDetailUI(parent,number[0]); 
  		MainUI.getInstance().showTab(ui);
	}
}
