/*
 * Starts work order item setup from a clicked item, choosing the path from the engineering bill.
 * With no bill, the item is set up on the server with an empty list and the parent is refreshed.
 * With a bill but no manufacturing setup info, the setup tab opens with the flag false. Otherwise
 * the user first picks Engineer or Manufacture.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.common.BillPK;
import com.obriren.bb2.common.BillWithPartInfoResult;
import com.obriren.bb2.common.WorkOrderItemVO;
import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.server.WorkOrderServerActionManager;
import com.obriren.bb2.gui.swing.DefaultHyperRenderer;
import com.obriren.bb2.gui.wo.WorkOrderUtil;
import com.obriren.bb2.gui.wo.workorder.SetupWorkOrderItemUI;

import java.awt.Component;
import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.JOptionPane;

public class WorkOrderBomRenderer extends DefaultHyperRenderer implements CustomRenderer{

	
	@Override
	public void actionPerformed(Component parent, Object value) {
		// The value must be a WorkOrderItemVO; the bill is looked up by its part number and part
		// type in the client's language code.
		WorkOrderItemVO item = (WorkOrderItemVO)value;
		try {
			BillWithPartInfoResult bom = EngServerActionManager.getInstance().getBillWithPartInfoByBillPk(new BillPK(item.getPartNumber(), item.getPartType()),ClientContext.getLanguageCode());
			if(bom == null){
				WorkOrderServerActionManager.getInstance().setupWorkOrderItem(item.getPk(), new ArrayList<>());
				ClientUtil.invokeRefresh((JComponent) parent,null);
				return;
			}
			String mfgBillSetupInfo = EngServerActionManager.getInstance().getMfgBillSetupInfo(new BillPK(item.getPartNumber(), item.getPartType()));
			if(mfgBillSetupInfo == null  || mfgBillSetupInfo.equals("")){
				SetupWorkOrderItemUI ui = new SetupWorkOrderItemUI((JComponent) parent,item,new Boolean(false),mfgBillSetupInfo);
				MainUI.getInstance().showTab(ui);
				return;
			}
			Object[] possibleValues = {WorkOrderUtil.getString("MFGStatusCenteredHyperRenderer.Engineer"),WorkOrderUtil.getString("MFGStatusCenteredHyperRenderer.Manufacture")};
	        // The dialog has no parent component. Cancelling returns null and opens nothing, and
	        // only choosing the Manufacture label sets the mode flag to true.
	        Object selectedValue = JOptionPane.showInputDialog(null,
	        		WorkOrderUtil.getString("MFGStatusCenteredHyperRenderer.SetUpBy"),WorkOrderUtil.getString("MFGStatusCenteredHyperRenderer.SetUpBy"),
	                JOptionPane.INFORMATION_MESSAGE, null,
	                possibleValues, possibleValues[0]);
	        
	        if(selectedValue != null){
	        	boolean isMfg = (selectedValue.equals(WorkOrderUtil.getString("MFGStatusCenteredHyperRenderer.Manufacture")))?true:false;
	        	SetupWorkOrderItemUI ui = new SetupWorkOrderItemUI((JComponent) parent,item,isMfg,mfgBillSetupInfo);
		        MainUI.getInstance().showTab(ui);
	        }
	        return;
		} catch (ServerActionException e) {
			e.printStackTrace();
		}
	}

}
