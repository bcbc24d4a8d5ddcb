/*
 * Shows a work order item's manufacturing status code as localized text, and a click on it starts
 * setting up that item. The cell is a link only for open, unheld items that are not set up and
 * have a real part number. Any held item gets a lock icon. A click sets the item up at once when
 * its part has no BOM. Otherwise it fetches the bill's setup info and opens the setup tab, first
 * asking whether manufacturing or engineering does the setup when that info is present.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.common.BillPK;
import com.obriren.bb2.common.WorkOrderItemVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.eng.bom.BomActionManager;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.server.WorkOrderServerActionManager;
import com.obriren.bb2.gui.swing.DefaultHyperRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.wo.WorkOrderUtil;
import com.obriren.bb2.gui.wo.workorder.SetupWorkOrderItemUI;

import java.awt.Component;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JTable;

public class MFGStatusCenteredHyperRenderer extends DefaultHyperRenderer implements CustomRenderer {

	private String notSetUp = WorkOrderUtil.getString(
			"MFGStatusCenteredHyperRenderer.NotSetUp");

	private String setUp = WorkOrderUtil.getString(
			"MFGStatusCenteredHyperRenderer.SetUp");
	
	private String run = WorkOrderUtil.getString(
			"MFGStatusCenteredHyperRenderer.Run");
		
	/**
	 * Maps raw status codes to the localized labels filled in by the constructor; a value outside
	 * these three codes gets null from get, so the cell shows no text.
	 */
	Map<String,String> map = new HashMap<String,String>();
	
	
	public MFGStatusCenteredHyperRenderer() {
		super();
		map.put("NOT SETUP", notSetUp);
		map.put("SETUP", setUp);
		map.put("RUN", run);
		
	}
	
	 public Component getTableCellRendererComponent(JTable table, Object value, 
	            boolean isSelected, boolean hasFocus, int row, int column) {
	        // The base call runs first so that the text and icon set below replace whatever it put
	        // on the component.
	        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
	        if(isHyperLinkable(table, row, column)){
	        	setText(getRendererHtmlText(map.get(value), isSelected));
	        }else{
	        	setText(map.get(value));
	        }
	        BB2Node node=(BB2Node)((HyperElementTable)table).getElementByRowIndex(row);
	        // Swing reuses one renderer component for every cell, so the icon is cleared each
	        // time; otherwise a lock from a held row would carry over to the next row.
	        setIcon(null);
	        if(node!=null){
	        	WorkOrderItemVO item=(WorkOrderItemVO)node.getUserObject();
	        	if(item!=null&&item.getHold()!=null&&!item.getHold().isEmpty()){
	        		setIcon(IconStore.LOCK_ICON);
	        	}
	        	
	        }
	        return this;
	}
	@Override
	public boolean isHyperLinkable(JTable table, int row, int column) {
		if(table instanceof HyperElementTable){
	    	BB2Node node=(BB2Node)((HyperElementTable)table).getElementByRowIndex(row);
	    	if(node!=null){
	    		WorkOrderItemVO item=(WorkOrderItemVO)node.getUserObject();
	    		if(item!=null){
	    			if("NA".equalsIgnoreCase(item.getPartNumber())){
	    				return false;
	    			}
	    			if("OPEN".equalsIgnoreCase(item.getStatus())){
	    				// Spaces are stripped and case is ignored, so "Not Setup" becomes
	    				// "NotSetup" and matches "NOTSETUP".
	    				if(item.getMfgStatus().replaceAll(" ", "").equalsIgnoreCase("NOT SETUP".replaceAll(" ", ""))){
	    					// A hold blocks the link even for an otherwise eligible item, in line
	    					// with the lock icon drawn by the renderer.
	    					if(item.getHold()!=null&&!item.getHold().isEmpty()){
	    						return false;
	    					}
	    					return true;
	    				}
	    			}
	    		}
	    	}
	    }
		return false;
	}
	public void actionPerformed(Component parent, Object value) {
		if (value instanceof WorkOrderItemVO) {
			WorkOrderItemVO item = (WorkOrderItemVO) value;
			if (item.getMfgStatus().replaceAll(" ","")
					.equalsIgnoreCase("NOT SETUP".replaceAll(" ",""))) {
				try {
					boolean isHasBomSetup = false;
					// Without a BOM the item is set up directly with no materials
					 if (!BomActionManager.isBomExistent(
	                    new BillPK(item.getPartNumber(), item.getPartType()))) {
	                    WorkOrderServerActionManager.getInstance().setupWorkOrderItem(
	                            item.getPk(), new ArrayList<>());
	                    // Refreshes the parent so the table picks up the item's new status.
	                    ClientUtil.invokeRefresh((JComponent) parent, null);
	                    return;
	                }
					 String mfgBillSetupInfo = EngServerActionManager.getInstance().
					 getMfgBillSetupInfo(new BillPK(item.getPartNumber(),item.getPartType()));
					 
					// With no setup info the tab opens at once with the flag still false, and no
					// prompt is shown.
					if (mfgBillSetupInfo == null || mfgBillSetupInfo.equals("")){
						SetupWorkOrderItemUI ui = new SetupWorkOrderItemUI((JComponent) parent, item, new Boolean(isHasBomSetup), mfgBillSetupInfo);
						MainUI.getInstance().showTab(ui);
						return;
					}
						
					Object[] possibleValues = {WorkOrderUtil.getString(
			        "MFGStatusCenteredHyperRenderer.Manufacture"),
			        WorkOrderUtil.getString("MFGStatusCenteredHyperRenderer.Engineer")};
			    Object selectedValue = JOptionPane.showInputDialog(null,
			        WorkOrderUtil.getString("MFGStatusCenteredHyperRenderer.SetUpBy"),
			        WorkOrderUtil.getString("MFGStatusCenteredHyperRenderer.SetUpBy"),
			        JOptionPane.INFORMATION_MESSAGE, null,
			        possibleValues, possibleValues[0]);
			    // A null choice means the dialog was closed or cancelled, so nothing opens.
			    if(selectedValue!=null){
			     // The choice is compared with the same localized label, so Manufacture gives true
			     // and Engineer gives false.
			     boolean isMfg=selectedValue.equals(WorkOrderUtil.getString(
     "MFGStatusCenteredHyperRenderer.Manufacture"));
			      SetupWorkOrderItemUI ui = new SetupWorkOrderItemUI((JComponent) parent, item, new Boolean(isMfg), mfgBillSetupInfo);
				  MainUI.getInstance().showTab(ui);
			    }
				} catch (ServerActionException se) {
					// An error from any of the server calls above ends the action and is shown
					// over the parent.
					ClientUtil.showException(parent, se);

				}
			}
		}

	}
}
