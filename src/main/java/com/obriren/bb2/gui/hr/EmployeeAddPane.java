package com.obriren.bb2.gui.hr;

import com.obriren.bb2.common.BB2TimeFactory;
import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.EmployeeCardVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.HRServerActionManager;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Add dialog of a new employee card: id (the next free id is suggested), names and system user
 * name; the update wizard of the new card follows.
 */
public class EmployeeAddPane extends AddActionPane {

	TableLayout layout = new TableLayout(5, 5);
	JLabel lbId = new JLabel(HumanResourceUtil.getString("AddTempToEmployeePane.EmployeeID"));
	JTextField txtId = new JTextField();
	JLabel lbLastName = new JLabel(HumanResourceUtil.getString("UWEmployeeGeneralPane.LastName"));
	JTextField txtLastName = new JTextField();
	JLabel lbFirstName = new JLabel(HumanResourceUtil.getString("UWEmployeeGeneralPane.FirstName"));
	JTextField txtFirstName = new JTextField();
	JLabel lbUserName = new JLabel(HumanResourceUtil.getString("UWEmployeeGeneralPane.SystemUserName"));
	JTextField txtUserName = new JTextField();

	/** Id returned by the server in add; getFollowingUI opens the card with it. */
	private String empId = null;

	public EmployeeAddPane() {
		init();
	}

	private void init() {
		setLayout(layout);
		txtId.setPreferredSize(new Dimension(120, 22));
		add(lbId, null);
		add(txtId, null);
		add(lbLastName, null);
		add(txtLastName, null);
		add(lbFirstName, null);
		add(txtFirstName, null);
		add(lbUserName, null);
		add(txtUserName, null);
		ClientUtil.setRequisiteLabel(lbId);
		ClientUtil.setRequisiteLabel(lbLastName);
		ClientUtil.setRequisiteLabel(lbFirstName);
		ClientUtil.setRequisiteLabel(lbUserName);
		try {
			// The next free id is only a suggestion the user may change. When the server call
			// fails, the error is shown and the field stays empty.
			txtId.setText(HRServerActionManager.getInstance().getNextEmployeeId(false));
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
		}
	}

	/**
	 * Checks the required fields, then adds the card as a full-time employee starting today.
	 */
	public boolean add() throws Exception {
		// Text fields are trimmed first, so a field of blanks counts as empty in the checks below.
		ClientUtil.trimWindowTextFields(this);
		if (txtId.getText().trim().equals("")) {
			CommonUI.showMessage(this, HumanResourceUtil.getString("AddTempToEmployeePane.IDRequired"));
			txtId.requestFocus();
			return false;
		}
		// The || chain stops at the first field that fails, so later fields are not checked.
		if (ClientUtil.isNullString(HumanResourceUtil.getString("UWEmployeeGeneralPane.LastName"), txtLastName, this)
				|| ClientUtil.isNullString(HumanResourceUtil.getString("UWEmployeeGeneralPane.FirstName"), txtFirstName, this)
				|| ClientUtil.isNullString(HumanResourceUtil.getString("UWEmployeeGeneralPane.SystemUserName"), txtUserName, this))
			return false;
		EmployeeCardVO vo = new EmployeeCardVO();
		vo.setId(txtId.getText().trim());
		vo.setLastName(txtLastName.getText());
		vo.setFirstName(txtFirstName.getText());
		vo.setUserName(txtUserName.getText());
		// The update wizard that follows fills in the rest. The card starts as a full-time, level
		// 0, non-temporary employee.
		vo.setStatus(Constant.EmployeeStatus.FULLTIME);
		vo.setSecurityLevel(Constant.EmployeeSecurityLevel.LEVEL0);
		vo.setStartDate(BB2TimeFactory.getBB2Time());
		vo.setTempWorker(false);
		// If the server call throws, empId stays null and no wizard follows.
		empId = HRServerActionManager.getInstance().addEmployeeCard(vo, false);
		// The cache is cleared so that employee lists read the new card.
		EmployeeActionManager.clearCache();
		return true;
	}

	/** The update wizard of the new card, where the rest of it is filled in. */
	public ClientUI getFollowingUI() throws Exception {
		if (empId == null)
			return null;
		return EmployeeActionManager.createUpdateUI(this, empId);
	}
}
