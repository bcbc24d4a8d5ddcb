package com.obriren.bb2.gui.eng.ecr;

import com.obriren.bb2.common.ECRReviewVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.hr.EmployeePickerPane;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.server.HRServerActionManager;
import com.obriren.bb2.gui.swing.VerticalLayout;

import java.awt.Dimension;

import javax.swing.JLabel;

/**
 * This class implements an ECR control add pane.
 * 
 */
public class ECRApproveAddPane extends AddActionPane {

	VerticalLayout layout = new VerticalLayout(5); // 5 vertical gap between
													// components
	JLabel jLabel1 = new JLabel();
	EmployeePickerPane txtID = new EmployeePickerPane();
	private ECRReviewVO vo = null;

	/**
	 * 
	 * Default constructor
	 */
	public ECRApproveAddPane() {
		try {
			init();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Initializes GUI components
	 */
	private void init() {
		jLabel1.setText(EngineeringUtil.getString("ECRApproveAddPane.ID"));
		this.setLayout(layout);
		txtID.setPreferredSize(new Dimension(120, 22));
		txtID.setText("");
		this.add(jLabel1, null);
		this.add(txtID, null);
		ClientUtil.setRequisiteLabel(jLabel1);
	}

	/**
	 * Implements the add method of this super class. It adds an ECR control by
	 * calling EngServerActionManager.addECRControl()
	 * 
	 * @return boolean
	 */
	public boolean add() throws Exception {
		// The trimmed ID is read before the required-field check; the check itself works on the
		// text field.
		String id = txtID.getText().trim();
		// required
		if (ClientUtil.isNullString(EngineeringUtil.getString("ECRApproveAddPane.ID"),
				txtID.getTextField(), this))
			return false;
		// check if the id exists
        boolean result = HRServerActionManager.getInstance().isEmployeeExistent(id);
        if (!result) {
            CommonUI.showMessage(this, EngineeringUtil.getString("ECRApproveAddPane.IDNotExistMessage", id));
            txtID.getTextField().selectAll();
            txtID.requestFocus();
            return false;
        }
        // The created entry is kept so getFollowingUI can open it for editing.
        vo = EngServerActionManager.getInstance().addECRControl(id);
		return true;
	}

	/**
	 * Returns Employee ID text field
	 * 
	 * @return EmployeePickerPane
	 */
	public EmployeePickerPane getEmployeePickerPane() {
		return txtID;
	}

	/**
	 * vo stays null unless add() succeeded, so this should only be called after a successful add.
	 */
	public ClientUI getFollowingUI() throws Exception {
		return new ECRApprovalEditUI(null, vo);
	}

	/**
	 * Same resource key as the title used by ECRApproveActionManager.getAddUI.
	 */
	public static final String ADD_TITLE = EngineeringUtil.getString("ECRApproveActionManager.AddNewECRApproval");
}
