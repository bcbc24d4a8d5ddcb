package com.obriren.bb2.gui.hr.custom;

import com.obriren.bb2.common.CustomEmployeeVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.hr.HumanResourceUtil;
import com.obriren.bb2.gui.server.HRServerActionManager;
import com.obriren.bb2.gui.swing.TableLayout;

import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * First step of adding a custom employee: checks the work card id, creates the employee on the
 * server, then opens the update wizard.
 */
public class AddCustomEmployeePane extends AddActionPane {
	CustomEmployeeVO vo = null;
	private JTextField txtId = new JTextField();
	private JTextField txtName = new JTextField();

	public AddCustomEmployeePane() {
		setLayout(new TableLayout(5, 5));
		add(new JLabel(ClientUtil.getRequisiteLabelString(HumanResourceUtil.getString("AddCustomEmployeePane.Id"))));
		add(txtId);
		add(new JLabel(ClientUtil.getRequisiteLabelString(HumanResourceUtil.getString("AddCustomEmployeePane.Name"))));
		add(txtName);
	}

	/**
	 * Returns false and keeps the dialog open when the id or name is empty, the id is longer than
	 * 20 characters, or already present.
	 */
	public boolean add() throws Exception {
		// Trims the fields first, so every check below sees the trimmed text.
		ClientUtil.trimWindowTextFields(this);
		if (ClientUtil.isNullString(HumanResourceUtil.getString("AddCustomEmployeePane.Id"), txtId, this))
			return false;
		if (ClientUtil.isNullString(HumanResourceUtil.getString("AddCustomEmployeePane.Name"), txtName, this))
			return false;
		String id = txtId.getText();
		// Ids over 20 characters are rejected before any server call; an id of exactly 20
		// characters passes.
		if (id.length() > 20) {
			CommonUI.showMessage(this, HumanResourceUtil.getString("AddCustomEmployeePane.InvalidId"));
			return false;
		}
		// An existing id shows the "already exists" message, and no employee is created.
		if (HRServerActionManager.getInstance().isCustomEmployeeExist(id)) {
			CommonUI.showHasExist(this, HumanResourceUtil.getString("AddCustomEmployeePane.Id") + "'" + id + "' ");
			return false;
		}
		vo = new CustomEmployeeVO();
		vo.setId(id);
		vo.setName(txtName.getText());
		// vo is replaced by the server's copy, whose id opens the update wizard.
		vo = HRServerActionManager.getInstance().addCustomEmployee(vo);
		return true;
	}

	/**
	 * Returns null, so no wizard opens, when add never succeeded.
	 */
	public ClientUI getFollowingUI() throws Exception {
		if (vo != null)
			return CustomEmployeeActionManager.createUpdateUI(this, vo.getId());
		return null;
	}

	public static String getTitle() {
		return HumanResourceUtil.getString("AddCustomEmployeePane.2AddCustomEmployee");
	}
}
