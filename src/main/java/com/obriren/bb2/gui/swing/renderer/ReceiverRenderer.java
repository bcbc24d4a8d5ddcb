/*
 * Opens the document behind a clicked order number, choosing the viewer by the number's prefix.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.swing.ActionRenderer;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;
import com.obriren.bb2.gui.ware.loan.OnLoanActionManager;
import com.obriren.bb2.gui.ware.receiving.ReceiverActionManager;
import com.obriren.bb2.gui.ware.receiving.rmareceiving.RMAReceiverActionManager;
import com.obriren.bb2.gui.ware.shipping.rtvshipper.RTVShipperActionManager;

import java.awt.Component;

public class ReceiverRenderer extends CenteredHyperRenderer implements ActionRenderer {
  	public void actionPerformed(Component parent, Object value) {
  		// Any item suffix after the first dot is dropped and the rest is upper-cased, so rmar7.2
  		// becomes RMAR7 and goes to the RMA receiver view.
  		String [] ordernumber = value.toString().split("\\.");
  		//Order number without the item number
  		String realOrderId = ordernumber[0].toUpperCase();
  		
  		// The first matching prefix wins. A number with none of these prefixes is opened as a
  		// plain receiver in a new main-window tab.
  		if(realOrderId.startsWith("RTVSH")){
  			RTVShipperActionManager.showRtvShipper(parent, realOrderId);
  		}else if(realOrderId.startsWith("RMAR")){
  			RMAReceiverActionManager.showRMAReceiver(parent, realOrderId);
  		}else if(realOrderId.startsWith("LNR")){
  			// Unlike the other branches, the on-loan receiver view is opened without the parent
  			// component.
  			OnLoanActionManager.showOnloanReceiver(realOrderId);
  		}else{
	        	MainUI.getInstance().showTab(ReceiverActionManager.createReceiver(parent, realOrderId));
  		}
		
	}
}
