/*
 * Collects an employee id, creates an on-loan review setting for it on the warehouse server, and
 * then opens the update dialog for that record. add must succeed before getFollowingUI is called,
 * because getFollowingUI reads the record that add stored in vo.
 */
package com.obriren.bb2.gui.ware.loan;

import com.obriren.bb2.common.OnloanReviewVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.hr.EmployeeActionManager;
import com.obriren.bb2.gui.hr.EmployeePickerPane;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.VerticalLayout;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import javax.swing.JLabel;

public class OnLoanReviewAddPane extends AddActionPane {

	EmployeePickerPane txtEmployeeID  = new EmployeePickerPane();
	private OnloanReviewVO vo = null;
	
	public OnLoanReviewAddPane() {	
		init();
	}
	
	private void init() {
		this.setLayout(new VerticalLayout(5));
		this.add(
				new JLabel(
				ClientUtil.
				getRequisiteLabelString(WareHouseUtil.getString("OnLoanReviewGeneralPane.EmployeeID"))));
		this.add(txtEmployeeID);
	}
	
	public boolean add() throws Exception {
		ClientUtil.trimWindowTextFields(this);
		
		// An unknown employee ends the add with false, before any server call.
		if(!EmployeeActionManager.isEmployeeExist(txtEmployeeID.getText().trim())){
			return false;
		}
	
		// Keeps the record the server returns; its employee id opens the follow-up update dialog.
		vo = WarehouseServerActionManager.getInstance().addOnloanControl(
				txtEmployeeID.getText());
		return true;
	}

	public ClientUI getFollowingUI() throws Exception {
		return OnLoanReviewActionManager.createUpdateUI(this, vo.getEmployeeId());
	}

	public EmployeePickerPane getTxtEmployeeID() {
		return txtEmployeeID;
	} 

}
