package com.obriren.bb2.gui.eng.ecn;

import com.obriren.bb2.common.ECNReviewVO;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.hr.EmployeeActionManager;
import com.obriren.bb2.gui.server.EngServerActionManager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

public class ECNApproveActionManager extends AbstractActionManager{
    private ActionListener employeeAction = null;
    
    public ECNApproveActionManager(ECNApprovalListUI ui) {
        super(ui);
        //the action for displaying employee information
        employeeAction = new ActionListener() {
            public void actionPerformed(ActionEvent e) {            
                AbstractListUI ui = getListUI();
                // Acts only when exactly one row is selected; with none or several it does
                // nothing.
                if(ui.getTable().getSelectedRowCount() == 1) { //select one row            
                    Vector currentRow = (Vector)getListUI().getTable().getTableModel().getSelectedRows().get(0);
                    // The last column of each row holds the record object itself, so the cast
                    // below depends on that column order.
                    Object o = currentRow.get(currentRow.size()-1);
                    ECNReviewVO vo = (ECNReviewVO)o;
                    String id = vo.getEmployeeId();
                    EmployeeActionManager.showEmployeeCard(ui, id);
                }
            }
        };
    }
    /**
     * Get ECN approval detail UI.
     * @return the ECN approval detail ui 
     * @param vo ECN review value object
     * @throws ServerActionException
     */  
    protected ClientUI getDetailUI(Object vo) throws ServerActionException {
        ECNReviewVO sorVo = (ECNReviewVO)vo;
        // Reads the record again by employee ID so the detail view does not show stale list data.
        sorVo = EngServerActionManager.getInstance().getECNControlByEmployeeId(sorVo.getEmployeeId());
        ECNApprovalUI ui = new ECNApprovalUI();
        ui.setVO(sorVo);
        return ui;
    }
    /**
     * Get a add user interface - AddUI.
     * @return ClientUI user inteface do add action.
     */ 
    protected ClientUI getAddUI() {
        return AddUI.createAddDialog(new ECNApproveAddPane(), EngineeringUtil.getString("ECNApproveActionManager.AddNewECNApproval"));
    }
    /**
     * Get edit user interface - ECNApprovalEditUI
     * @return edit UI
     */ 
    protected ClientUI getEditUI(Object vo) throws ServerActionException{
        ECNApprovalListUI listUI = (ECNApprovalListUI)getListUI();
        ECNReviewVO sorVo = (ECNReviewVO)vo;
        // The edit window gets a fresh server copy; the list row's object is not changed.
        sorVo = EngServerActionManager.getInstance().getECNControlByEmployeeId(sorVo.getEmployeeId());
        return new ECNApprovalEditUI(listUI, sorVo);
    }
    /**
     * Delete an object from server.
     * @param o ECN review VO 
     * @throws ServerActionException
     */ 
    protected void deleteVO(Object o) throws ServerActionException{
        ECNReviewVO sorVo = (ECNReviewVO)o;
        // Records are deleted by employee ID, which is the key used for all lookups here.
        EngServerActionManager.getInstance().deleteECNControl(sorVo.getEmployeeId());
    }

    protected boolean isDeletable(){
        return true;        
    }

    /**
     * Getter for employeeAction.
     * @return ActionListener
     */
    public ActionListener getEmployeeAction() {
        return employeeAction;
    }
}
