/*
 * Pane of the add dialog that asks for one employee id and creates a sales-order review record for
 * it. add rejects a blank id or one the HR server does not know, showing a message and refocusing
 * the picker, and otherwise asks the sales server to create the record and keeps the returned VO.
 * getFollowingUI then opens SOReviewEditUI on the VO stored by the last successful add.
 */
package com.obriren.bb2.gui.sales.control;

import com.obriren.bb2.common.SalesOrderReviewVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.hr.EmployeePickerPane;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.HRServerActionManager;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.VerticalLayout;

import java.awt.Dimension;

import javax.swing.JLabel;

public class SOReviewAddPane extends AddActionPane
{
	VerticalLayout layout = new VerticalLayout(5);
	JLabel jLabel1 = new JLabel();
	EmployeePickerPane txtID = new EmployeePickerPane();
    private SalesOrderReviewVO vo = null;

	public SOReviewAddPane()
	{
		// Errors while laying out the pane are printed and swallowed, so construction still
		// completes.
		try {
			init();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void init()
	{
		jLabel1.setText(SalesUtil.getString("SOReviewAddPane.ID")); 
		this.setLayout(layout);
		txtID.setPreferredSize(new Dimension(120, 22));
		txtID.setText("");
		this.add(jLabel1, null);
		this.add(txtID, null);
		ClientUtil.setRequisiteLabel(jLabel1);
	}

	public boolean add() throws Exception
	{
		// Surrounding spaces are dropped, so an id of only blanks counts as missing.
		String id = txtID.getText().trim();
		if (id.equals("")) {
			CommonUI.showMessage(this, SalesUtil.getString("SOReviewAddPane.MissingIDMessage")); 
			txtID.requestFocus();
			return false;
		}
		// The existence check runs before anything is created, so an unknown id never reaches the
		// sales server.
		boolean result = HRServerActionManager.getInstance().isEmployeeExistent(id);
		if (!result) {
			CommonUI.showMessage(this, SalesUtil.getString("SOReviewAddPane.IDNotExistMessage", id)); 
			txtID.getTextField().selectAll();
			txtID.requestFocus();
			return false;
		}
		// Only reached for a known employee; the server's returned record is kept for
		// getFollowingUI, and true reports success.
		vo = SalesServerActionManager.getInstance().addSalesOrderControl(id);
		return true;
	}

	public EmployeePickerPane getEmployeePickerPane()
	{
		return txtID;
	}

	public static final String ADD_TITLE = SalesUtil.getString("SOReviewActionManager.AddNewSOReview");

	public ClientUI getFollowingUI() throws Exception
	{
		// Passes no list, so saving from this screen refreshes no list view.
		return new com.obriren.bb2.gui.sales.control.SOReviewEditUI(null, vo);
	}

}
