/*
 * Dialog pane that collects a department id, name and optional description, validates them,
 * creates the department through the HR server and keeps the returned value object in vo.
 * getFollowingUI relies on that field: it opens the department's update wizard only when add has
 * stored a result, so add must succeed first.
 */
package com.obriren.bb2.gui.hr.custom;

import com.obriren.bb2.common.CustomDepartmentVO;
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
 * Adds a department of the custom employee tables: checks the id, creates the department on the
 * server, then opens its update wizard.
 */
public class AddCustomDepartmentPane extends AddActionPane {
	CustomDepartmentVO vo = null;
	private JTextField txtId = new JTextField();
	private JTextField txtName = new JTextField();
	private JTextField txtDescription = new JTextField();

	public AddCustomDepartmentPane() {
		setLayout(new TableLayout(5, 5));
		add(new JLabel(ClientUtil.getRequisiteLabelString(HumanResourceUtil.getString("AddCustomDepartmentPane.Id"))));
		add(txtId);
		add(new JLabel(ClientUtil.getRequisiteLabelString(HumanResourceUtil.getString("AddCustomDepartmentPane.Name"))));
		add(txtName);
		add(new JLabel(HumanResourceUtil.getString("AddCustomDepartmentPane.Description")));
		add(txtDescription);
	}

	/**
	 * Returns false and keeps the dialog open when the id or name is empty, the id is longer than
	 * 20 characters, or already present.
	 */
	public boolean add() throws Exception {
		ClientUtil.trimWindowTextFields(this);
		if (ClientUtil.isNullString(HumanResourceUtil.getString("AddCustomDepartmentPane.Id"), txtId, this))
			return false;
		if (ClientUtil.isNullString(HumanResourceUtil.getString("AddCustomDepartmentPane.Name"), txtName, this))
			return false;
		String id = txtId.getText();
		// Example: a 21-character id is rejected here before any server call, while an id of
		// exactly 20 characters goes on to the existence check.
		if (id.length() > 20) {
			CommonUI.showMessage(this, HumanResourceUtil.getString("AddCustomDepartmentPane.InvalidId"));
			return false;
		}
		// The existence check runs before creation, so a duplicate id produces a message in the
		// dialog instead of being sent to addCustomDepartment.
		if (HRServerActionManager.getInstance().isCustomDepartmentExist(id)) {
			CommonUI.showHasExist(this, HumanResourceUtil.getString("AddCustomDepartmentPane.Id") + "'" + id + "' ");
			return false;
		}
		vo = new CustomDepartmentVO();
		vo.setId(id);
		vo.setName(txtName.getText());
		vo.setDescription(txtDescription.getText());
		// vo is replaced by the object the server returns, so the wizard opened afterwards is
		// keyed by the id as stored on the server.
		vo = HRServerActionManager.getInstance().addCustomDepartment(vo);
		return true;
	}

	public ClientUI getFollowingUI() throws Exception {
		// vo stays null until add succeeds, so a rejected entry opens no wizard and this returns
		// null.
		if (vo != null)
			return CustomDepartmentActionManager.createUpdateUI(this, vo.getId());
		return null;
	}

	public static String getTitle() {
		return HumanResourceUtil.getString("AddCustomDepartmentPane.2AddCustomDepartment");
	}
}
