/*
 * Starts making a payable from a clicked receiver number, choosing the dialog by a company
 * setting.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.ActionRenderer;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;
import com.obriren.bb2.gui.ware.receiving.ReceiverActionManager;
import com.obriren.bb2.gui.ware.receiving.ReceiverUI;

import java.awt.Component;

public class ReceiverUpdateRenderer extends CenteredHyperRenderer implements ActionRenderer {
  
	public void actionPerformed(Component parent, Object value) {
  		// Only the text before the first dot is used as the receiver number.
  		String [] number=value.toString().split("\\.");
  		
  		try{
  			
  			// Company settings are fetched from the server on each click. With valuation storage
  			// on, the CreateAPOrPA dialog is shown; otherwise the make-payable view opens
  			// directly.
  			CompanyVO co = CompanySettingServerActionManager.getInstance().getCompanySettings();
			
	  		if(co.isValuationStorage()) {
	  			
	  			ReceiverUI.CreateAPOrPA crateAP=new ReceiverUI.CreateAPOrPA(this,number[0]);
	  			crateAP.setVisible(true);
	  			
	  		} else {
                ReceiverActionManager.showMakePayableUI(this, number[0]);
	  		}
	  		
  		}catch(Exception ex){
  			// Any failure, including the settings call, is shown to the user rather than thrown.
  			ClientUtil.showException(ex);
  		}
	}
}
