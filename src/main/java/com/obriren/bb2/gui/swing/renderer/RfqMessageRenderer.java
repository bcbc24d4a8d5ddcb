/*
 * Opens the RFQ message whose message number is the clicked cell's text, with the clicked
 * component as parent.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.gui.pur.rfq.RfqActionManager;
import com.obriren.bb2.gui.swing.ActionRenderer;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;

import java.awt.Component;

public class RfqMessageRenderer extends CenteredHyperRenderer implements ActionRenderer {

	
  	public void actionPerformed(Component parent, Object value) {
  		
  		RfqActionManager.showRfqMessageByMessageNumber(parent, value.toString());
  		
	}
  	
  	
}
