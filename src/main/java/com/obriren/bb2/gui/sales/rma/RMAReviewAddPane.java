/*
 * Collects an employee ID to create a new RMA review. add checks that the ID is not blank and
 * belongs to an existing employee, then asks the sales server to add the review and keeps the ID
 * the server returns. getFollowingUI loads the review by that ID and opens it in RMAReviewEditUI,
 * so it depends on add having succeeded first.
 */
package com.obriren.bb2.gui.sales.rma;

import com.obriren.bb2.common.RMAReviewVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.hr.EmployeeActionManager;
import com.obriren.bb2.gui.hr.EmployeePickerPane;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.VerticalLayout;

import java.awt.Dimension;

import javax.swing.JLabel;

public class RMAReviewAddPane extends AddActionPane{
	
	VerticalLayout layout = new VerticalLayout(10);
    
    JLabel jLabel1 = new JLabel();
    EmployeePickerPane txtApproverName = new EmployeePickerPane();
    
    /**
     * Set by add, and null until a review has been added.
     */
    String id = null;
    
    public RMAReviewAddPane(){
        try {
            init();
        }
        catch (Exception e) {
            ClientUtil.showException(e);
        }
    }

    private void init() {
        jLabel1.setText(SalesUtil.getString("RmaHomePage.EmployeeID"));
        
        this.setLayout(layout); 
        
        txtApproverName.setPreferredSize(new Dimension(120, 22));
        txtApproverName.setText("");
        this.add(jLabel1, null);
        this.add(txtApproverName, null);
    }
    
    public boolean add() throws Exception{  
        // Trimming means an entry of only spaces counts as empty.
        id = txtApproverName.getText().trim();
        
        //if EmployeeID is empty, give message and get focus
        if(id.equals("")){
            CommonUI.showMessage(this, SalesUtil.getString("RmaHomePage.EmployeeIDNeeded"));
            txtApproverName.requestFocus();
            return false;
        }
        
        //Check ID exist or not? if not, give message and select the text.
		if(!EmployeeActionManager.isEmployeeExist(id)){
			CommonUI.showMessage(this, SalesUtil.getString("SOReviewAddPane.IDNotExistMessage", id));
			// The unknown ID is selected so the user can type over it directly.
			txtApproverName.getTextField().selectAll();
			txtApproverName.requestFocus();
			return false;
		}
        
		// The ID returned by the server replaces the typed one, and getFollowingUI looks up this
		// returned value.
		id = SalesServerActionManager.getInstance().addRMAReview(id);
        return true;
    }
    
    public ClientUI getFollowingUI() throws Exception {
        RMAReviewVO vo = SalesServerActionManager.getInstance().getRMAReview(id);
        return new RMAReviewEditUI(vo);
    }
	
	public EmployeePickerPane getTxtApproverName() {
		return txtApproverName;
	}

}
