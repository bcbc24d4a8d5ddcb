/*
 * A modal dialog for editing one work-experience record of an employee. The constructor builds the
 * form and fills it from the given EmployeeWorkExperienceVO. The employee ID is taken from the
 * parent pane's vo rather than from the record. Pressing OK runs updateAction. It rebuilds the
 * record's primary key from the parent's employee ID and the old Ii value, copies the trimmed
 * fields into the record, and sends it to HRServerActionManager. It then reloads the parent pane's
 * job table and closes the dialog.
 */
package com.obriren.bb2.gui.hr;

import com.obriren.bb2.common.EmployeeWorkExperiencePK;
import com.obriren.bb2.common.EmployeeWorkExperienceVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.server.HRServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class UpdateEmployeeJobUI extends JDialog {
	ButtonPane buttonPane = ButtonPaneFactory
			.createStandardEditWithoutCloseUIButtonPane();
	JLabel jLableEmployee = new JLabel(HumanResourceUtil.getString("AddEmployeeJobExperienceUI.EmployeeID"));
	JTextField txtEmployeeId = new DisplayTextField();
	JLabel jLabelFromDate = new JLabel(HumanResourceUtil.getString("AddEmployeeJobExperienceUI.DateFrom"));
	JDatePicker txtFromDate = new JDatePicker();
	JLabel jLabelToDate = new JLabel(HumanResourceUtil.getString("AddEmployeeJobExperienceUI.To"));
	JDatePicker txtToDate = new JDatePicker();
	JLabel jLabelCompany = new JLabel(HumanResourceUtil.getString("AddEmployeeJobExperienceUI.Company"));
	JTextField txtCompany = new JTextField();
	JLabel jLabelLocation = new JLabel(HumanResourceUtil.getString("AddEmployeeJobExperienceUI.Location"));
	JTextField txtLocation = new JTextField();
	JLabel jLabelPosition = new JLabel(HumanResourceUtil.getString("AddEmployeeJobExperienceUI.Position"));
	JTextField txtPosition = new JTextField();
	JLabel jLabelDescription = new JLabel(HumanResourceUtil.getString("AddEmployeeJobExperienceUI.Description"));
	JTextField txtDescription = new JTextField();
	JLabel lbAuthenticator = new JLabel(HumanResourceUtil.getString("AddEmployeeJobExperienceUI.Authenticator"));
	JTextField txtAuthenticator = new JTextField();
	JPanel mainPane = new JPanel();
	/**
	 * Supplies the employee ID, through parent.vo, and the jobTable that is refreshed after
	 * saving.
	 */
	EmployeeUITrainingRecordPane parent = null;
	/**
	 * The record being edited. It is changed in place by updateAction and must not be null,
	 * because the constructor reads it at once.
	 */
	EmployeeWorkExperienceVO vo = null;

	/**
	 * Fields are filled only after init and setupWindow. Both parent.vo and vo must be non-null
	 * here.
	 */
	public UpdateEmployeeJobUI(EmployeeUITrainingRecordPane parent,
			EmployeeWorkExperienceVO vo) {
		super(ClientUtil.getWindowForComponent(parent));
		this.parent = parent;
		this.vo = vo;
		setModal(true);
		init();
		setSize(500, 400);
		setTitle(HumanResourceUtil
				.getString("UpdateEmployeeJobUI.UpdateWorkExperience"));
		ClientUtil.setupWindow(this);
		// The shown ID comes from the parent pane, not from vo's primary key.
		txtEmployeeId.setText(parent.vo.getId());
		txtCompany.setText(vo.getCompanyName());
		txtDescription.setText(vo.getDescription());
		txtFromDate.setSelectedDate(vo.getFromDate());
		txtToDate.setSelectedDate(vo.getToDate());
		txtLocation.setText(vo.getLocation());
		txtPosition.setText(vo.getJobTitle());
		txtAuthenticator.setText(vo.getAuthenticator());
	}

	private void init() {
		this.setLocationRelativeTo(this.getOwner());
		mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
		mainPane.setLayout(new TableLayout());
		mainPane.add(jLableEmployee, null);
		mainPane.add(txtEmployeeId, null);
		mainPane.add(jLabelFromDate);
		mainPane.add(txtFromDate);
		mainPane.add(jLabelToDate);
		mainPane.add(txtToDate);
		mainPane.add(jLabelCompany);
		mainPane.add(txtCompany);
		mainPane.add(jLabelLocation);
		mainPane.add(txtLocation);
		mainPane.add(jLabelPosition);
		mainPane.add(txtPosition);
		mainPane.add(jLabelDescription);
		mainPane.add(txtDescription);
		mainPane.add(lbAuthenticator);
		mainPane.add(txtAuthenticator);
		this.setLayout(new BorderLayout());
		this.add(mainPane, BorderLayout.CENTER);
		this.add(buttonPane, BorderLayout.SOUTH);
		// Only OK is wired here. It saves and then disposes the dialog.
		buttonPane.getOkButton().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				updateAction();
			}
		});
	}

	/**
	 * The steps run in this order: trim, rebuild the key, copy the fields, update on the server,
	 * reload the table, dispose. The record is mutated before the server call, so a failed call
	 * still leaves the caller's object edited.
	 */
	public void updateAction() {
		ClientUtil.trimWindowTextFields(this);
		// A new key is built instead of editing the old one. For example, an old key (employee
		// "E1", Ii 3) with parent.vo ID "E2" becomes (employee "E2", Ii 3).
		EmployeeWorkExperiencePK pk = new EmployeeWorkExperiencePK();
		pk.setEmployeeId(parent.vo.getId());

		// The old Ii must be read from vo's key before setPk replaces that key on the next line.
		pk.setIi(vo.getPk().getIi());
		vo.setPk(pk);

		vo.setCompanyName(txtCompany.getText());
		vo.setDescription(txtDescription.getText());
		vo.setFromDate(txtFromDate.getSelectedDate());
		vo.setToDate(txtToDate.getSelectedDate());
		vo.setJobTitle(txtPosition.getText());
		vo.setLocation(txtLocation.getText());
		vo.setAuthenticator(txtAuthenticator.getText());
		try {
			HRServerActionManager.getInstance().updateEmployeeWorkExperience(vo);
			// Reloads the parent's job table using the employee ID from the rebuilt key, which is
			// the parent's ID.
			parent.jobTable.installTableData(HRServerActionManager
					.getInstance().getEWEByEmployeeId(
							vo.getPk().getEmployeeId()));
		} catch (ServerActionException e) {
			// On a server error, the exception is shown and the table is left as it was.
			ClientUtil.showException(e);
		}
		// Reached whether the update succeeded or failed, so OK always closes the dialog.
		this.dispose();
	}
}
