package com.obriren.bb2.gui.hr.custom;

import com.obriren.bb2.common.BB2TimeFactory;
import com.obriren.bb2.common.CustomCheckUpEmployeeVO;
import com.obriren.bb2.common.CustomEmployeeVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.hr.HumanResourceUtil;
import com.obriren.bb2.gui.server.HRServerActionManager;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.TableLayout;

import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * First step of adding a health check-up: the employee (work card id) must exist; the check-up is
 * created with the employee's name and age, then its update wizard opens.
 */
public class AddCustomCheckUpPane extends AddActionPane {
	CustomCheckUpEmployeeVO vo = null;
	private JTextField txtEmpId = new JTextField();
	private JDatePicker txtCheckTime = new JDatePicker(BB2TimeFactory.getBB2Time());

	public AddCustomCheckUpPane() {
		setLayout(new TableLayout(5, 5));
		add(new JLabel(ClientUtil.getRequisiteLabelString(HumanResourceUtil.getString("AddCustomCheckUpPane.EmpId"))));
		add(txtEmpId);
		add(new JLabel(HumanResourceUtil.getString("AddCustomCheckUpPane.CheckTime")));
		add(txtCheckTime);
	}

	/**
	 * Returns false and keeps the dialog open when the id is empty or no employee has it.
	 */
	public boolean add() throws Exception {
		// Trims the fields first, so the empty check and the lookup both see the trimmed id.
		ClientUtil.trimWindowTextFields(this);
		if (ClientUtil.isNullString(HumanResourceUtil.getString("AddCustomCheckUpPane.EmpId"), txtEmpId, this))
			return false;
		// A null result means no employee has this id. The dialog then stays open with focus on
		// the id field.
		CustomEmployeeVO employee = HRServerActionManager.getInstance().getCustomEmployeeByPk(txtEmpId.getText());
		if (employee == null) {
			CommonUI.showMessage(this, HumanResourceUtil.getString("AddCustomCheckUpPane.EmployeeNotExist", txtEmpId.getText()));
			txtEmpId.requestFocus();
			return false;
		}
		// The name and age are copied from the employee record at creation time; none of the typed
		// fields supplies them.
		vo = new CustomCheckUpEmployeeVO();
		vo.setEmpId(employee.getId());
		vo.setName(employee.getName());
		vo.setAge(employee.getEmployeeAge());
		vo.setCheckTime(txtCheckTime.getSelectedDate());
		// vo is replaced by the server's copy, because getFollowingUI needs the ii the server
		// assigned.
		vo = HRServerActionManager.getInstance().addCustomCheckUpEmployee(vo);
		return true;
	}

	/**
	 * vo stays null until add succeeds, so a failed or cancelled add opens no update wizard.
	 */
	public ClientUI getFollowingUI() throws Exception {
		if (vo != null)
			return CustomCheckUpActionManager.createUpdateUI(this, vo.getIi());
		return null;
	}

	public static String getTitle() {
		return HumanResourceUtil.getString("AddCustomCheckUpPane.2AddCustomCheckUp");
	}
}
