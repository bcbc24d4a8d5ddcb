/*
 * Wizard step that creates the first employee card and links it to the built-in admin user.
 * initUIData loads the admin user, fetches the employee card its refId points to and, if one comes
 * back, fills the four fields from it; otherwise the constructor's sample values stay. checkError
 * reports a missing ID, last, first or display name, and an ID over 20 characters. saveUIData
 * calls deleteAllEmployeeCardWhenInit, empties the admin's refId, adds a card built from the
 * fields, points the refId at the new card's id and clears the employee cache. After
 * setIsNext(false), blank fields are refilled with the sample values before saving.
 */
package com.obriren.bb2.gui.company.init;

import com.obriren.bb2.common.BizboxUserVO;
import com.obriren.bb2.common.EmployeeCardVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.hr.EmployeeActionManager;
import com.obriren.bb2.gui.server.HRServerActionManager;
import com.obriren.bb2.gui.server.SecurityServerActionManager;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JTextField;

public class InitEmployeePane extends AbstractWizardPage {
	/**
	 * ID shown at start and put back into a blank ID field when saving after setIsNext(false).
	 */
	private final String DEFAULTID = "B001";
	/**
	 * Key of the user whose refId is emptied and then pointed at the new employee card.
	 */
	private final String DEFAULTUSERNAME = "admin";
	private JPanel mainPane = new JPanel(new TableLayout());
	private JTextField txtId = new JTextField(DEFAULTID);
	private JTextField txtFirstName = new JTextField("John");
	private JTextField txtLastName = new JTextField("Smith");
	private JTextField txtUserName = new JTextField("John Smith");
	private EmployeeCardVO vo = null;
	/**
	 * When false, saveUIData refills blank fields with the sample values before saving.
	 */
	private boolean isNext = true;

	public InitEmployeePane() {
		centerPane.setLayout(new BorderLayout());
		centerPane.add(mainPane);

		mainPane.add(WizardUI.createRequisiteLabel(CompanySettingsUtil.getString("InitEmployeePane.IDLabel")));
		mainPane.add(txtId);
		mainPane.add(WizardUI.createRequisiteLabel(CompanySettingsUtil.getString("InitEmployeePane.LaseNameLabel")));
		mainPane.add(txtLastName);
		mainPane.add(WizardUI.createRequisiteLabel(CompanySettingsUtil.getString("InitEmployeePane.FirstNameLabel")));
		mainPane.add(txtFirstName);
		mainPane.add(WizardUI.createRequisiteLabel(CompanySettingsUtil.getString("InitEmployeePane.SystemDisplayUser")));
		mainPane.add(txtUserName);
	}

	@Override
	public Vector<String> checkError() {
		Vector<String> errors = new Vector<String>();
		String id = txtId.getText().trim();
		String lastName = txtLastName.getText().trim();
		String FirstName = txtFirstName.getText().trim();
		String UserName = txtUserName.getText().trim();

		// Each blank field adds one message, and the length test is separate: a 25-character ID
		// yields only the length message, while an empty ID yields only the missing-ID message.
		if (id == null || "".equals(id))
			errors.add(CompanySettingsUtil.getString("InitEmployeePane.ErrorInputID"));
		if (id.trim().length() > 20)
			errors.add(CompanySettingsUtil.getString("InitEmployeePane.ErrorIDLength"));
		if ("".equals(lastName))
			errors.add(CompanySettingsUtil.getString("InitEmployeePane.ErrorLastName"));
		if ("".equals(FirstName))
			errors.add(CompanySettingsUtil.getString("InitEmployeePane.ErrorFirstName"));
		if ("".equals(UserName))
			errors.add(CompanySettingsUtil.getString("InitEmployeePane.ErrorSystemUserName"));
		return errors;
	}

	@Override
	public Vector<String> checkWaring() {
		return null;
	}

	@Override
	public String getInitStep() {
		return "SetupEmployee";
	}

	@Override
	public void initUIData() throws Exception {
		// Server failures propagate to the caller here, while saveUIData catches them itself.
		BizboxUserVO userVO = SecurityServerActionManager.getInstance().getUserByPk("admin");
		vo = HRServerActionManager.getInstance().getEmployeeCardById(userVO.getRefId());
		if (vo != null) {
			txtId.setText(vo.getId());
			txtFirstName.setText(vo.getFirstName());
			txtLastName.setText(vo.getLastName());
			txtUserName.setText(vo.getUserName());
		}

	}

	@Override
	public boolean saveUIData() {
		// Only the blank fields are refilled; text the user typed is kept as it is.
		if(!isNext){
			if("".equals(txtId.getText().trim()))
				txtId.setText(DEFAULTID);
			if("".equals(txtLastName.getText().trim()))
				txtLastName.setText("Smith");
			if("".equals(txtFirstName.getText().trim()))
				txtFirstName.setText("John");
			if("".equals(txtUserName.getText().trim()))
				txtUserName.setText("John Smith");
		}
		String id = txtId.getText().trim();
		String lastName = txtLastName.getText().trim();
		String FirstName = txtFirstName.getText().trim();
		String UserName = txtUserName.getText().trim();

		try {
			// Runs before the new card is added, so this deletion cannot remove the card created
			// below.
			HRServerActionManager.getInstance().deleteAllEmployeeCardWhenInit();
			SecurityServerActionManager.getInstance().updateUserRefId(DEFAULTUSERNAME, "");//先清空user的refId，再关联新添加的员工
			EmployeeCardVO vo = new EmployeeCardVO();
			vo.setId(id);
			vo.setLastName(lastName);
			vo.setFirstName(FirstName);
			vo.setUserName(UserName);
			// The id returned by the server, not the typed ID, is what is stored as the admin's
			// refId.
			String empId = HRServerActionManager.getInstance().addEmployeeCard(vo, false);
			SecurityServerActionManager.getInstance().updateUserRefId(DEFAULTUSERNAME, empId);
			// Clears the client-side employee cache so later reads fetch the new card.
			EmployeeActionManager.clearCache();
			return true;
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
			return false;
		}
	}

	@Override
	public boolean showErrorMessage() {
		return true;
	}

	/**
	 * Lets the caller choose whether saveUIData fills blanks with the sample values.
	 */
	public void setIsNext(boolean next){
		isNext = next;
	}
	
	@Override
	public boolean showWaringMessage() {
		return true;
	}

	@Override
	public String getDecription() {
		return CompanySettingsUtil.getString("InitEmployeePane.Decription");
	}

	@Override
	public String getRemark() {
		return null;
	}
}
