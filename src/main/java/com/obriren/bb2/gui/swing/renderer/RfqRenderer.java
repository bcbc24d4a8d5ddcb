/*
 * Opens the RFQ for a clicked number. Any item suffix after the first dot is dropped, so Q12.3
 * opens Q12.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.gui.pur.rfq.RfqActionManager;
import com.obriren.bb2.gui.swing.ActionRenderer;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;

import java.awt.Component;

public class RfqRenderer extends CenteredHyperRenderer implements ActionRenderer {
  	public void actionPerformed(Component parent, Object value) {
  		String [] number=value.toString().split("\\.");
  		RfqActionManager.showRfq(parent, number[0]);
	}
}
