/*
 * Opens an RMA receiver when a cell whose text starts with RMAR, in any case, is clicked. Other
 * values are ignored.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.gui.swing.ActionRenderer;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;
import com.obriren.bb2.gui.ware.receiving.rmareceiving.RMAReceiverActionManager;

import java.awt.Component;

public class RMAReceiverRenderer extends CenteredHyperRenderer implements ActionRenderer 
{
	
  public void actionPerformed(Component parent, Object value) 
  {
	  String str = (String) value;
	 if(str.toUpperCase().startsWith( "RMAR")){
		 // Only a value with exactly one dot is trimmed, so RMAR5.1 opens RMAR5, while RMAR5.1.2
		 // is passed whole.
		 if(str.split("\\.").length==2){ //if string includes an item number
			 str = str.split("\\.")[0];
		 }
		 RMAReceiverActionManager.showRMAReceiver(parent, str);
	 }
  }

}
