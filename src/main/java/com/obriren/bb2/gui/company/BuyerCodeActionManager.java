/*
 * Adapts the buyer-code list screen to the shared action-manager base by supplying its add,
 * detail, edit and delete behaviour, plus an action that opens the department address of the one
 * selected row. The list UI given to the constructor goes to the base class, and getListUI() is
 * how the department listener and the edit window reach back to that list and its table. Deletes
 * and lookups go through the company-setting server singleton. The static showBuyer is a separate
 * entry point that fetches one buyer by code and opens it in a main-window tab.
 */
package com.obriren.bb2.gui.company;

import com.obriren.bb2.common.BuyerCodeVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.addr.mfr.MfrAddressActionManager;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

public class BuyerCodeActionManager extends AbstractActionManager{

    /**
     * Built once in the constructor and returned by getDepartmentAction; BuyerCodeListUI fires it
     * when the department link in column 3 is clicked.
     */
    private ActionListener departmentAction = null;

    public BuyerCodeActionManager(BuyerCodeListUI listUI){
        super(listUI);
        departmentAction = new ActionListener() {
    		public void actionPerformed(ActionEvent e) {
    			// Does nothing unless exactly one row is selected. The selected row is a Vector
    			// whose last element is the BuyerCodeVO itself, so the cast depends on the table
    			// model keeping the VO in that position.
    			if (getListUI().getTable().getSelectedRowCount()==1){//如果只选择了一个
    			    Vector cRow = (Vector) getListUI().getTable().getTableModel().getSelectedRows().get(0);
    			    Object o = cRow.get(cRow.size() - 1);
    			    BuyerCodeVO vo = (BuyerCodeVO)o;
        			String deptID = vo.getDepartmentId();
        			// A buyer with no department id opens nothing.
        			if (deptID!=null)
        				MfrAddressActionManager.showMfrDetail(getListUI(),deptID);
    			}
            }
        };
    }


    protected ClientUI getAddUI(){
        return AddUI.createAddDialog(new BuyerCodeAddPane(),
                CompanySettingsUtil.getString("BuyerCodeActionManager.AddBuyerCode"));
    }

    protected ClientUI getDetailUI(Object vo){
        BuyerCodeVO bc = (BuyerCodeVO) vo;
        BuyerCodeUI ui = new BuyerCodeUI();
        ui.setVO(bc);
        return ui;

    }

    protected ClientUI getEditUI(Object vo){
        BuyerCodeVO bc = (BuyerCodeVO) vo;
        return new BuyerCodeEditUI(bc,getListUI());
    }

    /**
     * Deletes by buyer code alone; a server failure propagates as ServerActionException to the
     * base-class caller.
     */
    protected void deleteVO(Object vo) throws ServerActionException{
    	BuyerCodeVO obc = (BuyerCodeVO)vo;
    	CompanySettingServerActionManager.getInstance().deleteBuyerCode(obc.getBuyerCode());
    }

    protected boolean isDeletable()
    {
        return true;
    }

    public ActionListener getDepartmentAction() {
		return departmentAction;
	}
    public static void showBuyer(Component parent,String buyerCode)
    {
    	// A null or empty code returns before any server call.
    	if (buyerCode==null || buyerCode.equalsIgnoreCase("")) return;
        try {
			BuyerCodeVO buyer = CompanySettingServerActionManager.getInstance().
										getBuyerCodeByBuyerCode(buyerCode);

			BuyerCodeUI ui = new BuyerCodeUI();
			ui.setVO(buyer);
			MainUI.getInstance().showTab(ui);
		}
		catch (ServerActionException se) {
			// Server errors are shown against the given parent component rather than thrown, so
			// the caller never learns whether a tab opened.
			ClientUtil.showException(parent,se);
		}

    }
}
