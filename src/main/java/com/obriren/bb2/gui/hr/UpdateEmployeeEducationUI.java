/*
 * A modal dialog for editing an existing education record of an employee. The constructor picks
 * the degree combo box, lays out the form and fills it from the given EmployeeEducationVO, which
 * must not be null because its getters are called straight away. Pressing OK runs updateAction. It
 * writes the trimmed field values back into the same object and sends that object to
 * HRServerActionManager. It then reloads the parent pane's education table for the record's
 * employee and closes the dialog.
 */
package com.obriren.bb2.gui.hr;

import com.obriren.bb2.common.EmployeeEducationVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.EmployeeDegreeComboBox;
import com.obriren.bb2.gui.base.TemporaryDegreeComboBox;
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
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class UpdateEmployeeEducationUI extends JDialog {
	ButtonPane buttonPane = ButtonPaneFactory.createStandardEditWithoutCloseUIButtonPane();
	JLabel jLableEmployee = new JLabel(HumanResourceUtil.getString("AddEmployeeJobExperienceUI.EmployeeID"));
	JTextField txtEmployeeId = new DisplayTextField();
	JLabel jLabelFromDate = new JLabel(HumanResourceUtil.getString("AddEmployeeJobExperienceUI.DateFrom"));
	JDatePicker txtFromDate = new JDatePicker();
	JLabel jLabelToDate = new JLabel(HumanResourceUtil.getString("AddEmployeeJobExperienceUI.To"));
	JDatePicker txtToDate = new JDatePicker();
	JLabel jLabelCollege = new JLabel(HumanResourceUtil.getString("AddEmployeeEducationExperienceUI.College"));
	JTextField txtCollege = new JTextField();
	JLabel jLabelCity = new JLabel(HumanResourceUtil.getString("AddEmployeeEducationExperienceUI.City"));
	JTextField txtCity = new JTextField();
	JLabel jLabelDegree = new JLabel(HumanResourceUtil.getString("AddEmployeeEducationExperienceUI.Degree"));
	/**
	 * Stays null until the constructor chooses its type. init adds it to mainPane, so init must
	 * run after that choice, or null would be passed to Container.add.
	 */
	JComboBox txtDegree = null;
	JLabel jLabelMajor = new JLabel(HumanResourceUtil.getString("AddEmployeeEducationExperienceUI.Major"));
	JTextField txtMajor = new JTextField();
	JLabel jLabelDescription = new JLabel(HumanResourceUtil.getString("AddEmployeeJobExperienceUI.Description"));
	JTextField txtDescription = new JTextField();
	JPanel mainPane = new JPanel();
	/**
	 * The pane whose educationTable is reloaded after a successful update.
	 */
	EmployeeUITrainingRecordPane parent = null;
	EmployeeEducationVO vo = null;

	/**
	 * isTemporary chooses between TemporaryDegreeComboBox and EmployeeDegreeComboBox. Both are
	 * built with true.
	 */
	public UpdateEmployeeEducationUI(boolean isTemporary,
			EmployeeUITrainingRecordPane parent, EmployeeEducationVO vo) {
		super(ClientUtil.getWindowForComponent(parent));
		this.parent = parent;
		this.vo = vo;
		setModal(true);
		if (isTemporary) {
			txtDegree = new TemporaryDegreeComboBox(true);
		} else {
			txtDegree = new EmployeeDegreeComboBox(true);
		}
		init();
		setSize(500, 400);
		setTitle(HumanResourceUtil
				.getString("UpdateEmployeeEducationUI.UpdateEducationExperience"));
		ClientUtil.setupWindow(this);

		// The record's values are loaded only after the window is set up. txtEmployeeId is never
		// given text in this class, so it stays blank.
		txtCity.setText(vo.getCity());
		txtCollege.setText(vo.getCollege());
		// The degree is selected by passing the stored degree string as the item.
		txtDegree.setSelectedItem(vo.getDegree());
		txtDescription.setText(vo.getDescription());
		txtFromDate.setSelectedDate(vo.getFromDate());
		txtToDate.setSelectedDate(vo.getToDate());
		txtMajor.setText(vo.getMajor());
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
		mainPane.add(jLabelCollege);
		mainPane.add(txtCollege);
		mainPane.add(jLabelCity);
		mainPane.add(txtCity);
		mainPane.add(jLabelDegree);
		mainPane.add(txtDegree);
		mainPane.add(jLabelMajor);
		mainPane.add(txtMajor);
		mainPane.add(jLabelDescription);
		mainPane.add(txtDescription);

		this.setLayout(new BorderLayout());
		this.add(mainPane, BorderLayout.CENTER);
		this.add(buttonPane, BorderLayout.SOUTH);

		// Only the OK button is wired here. It saves and then closes the dialog.
		buttonPane.getOkButton().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				updateAction();
			}
		});
	}

	/**
	 * The steps run in this order: trim the text fields, copy every field into vo, update on the
	 * server, reload the table, dispose the dialog. vo is changed in place before the server call,
	 * so the caller's object holds the edits even if the call fails.
	 */
	public void updateAction() {
		ClientUtil.trimWindowTextFields(this);
		vo.setDescription(txtDescription.getText());
		vo.setFromDate(txtFromDate.getSelectedDate());
		vo.setToDate(txtToDate.getSelectedDate());
		vo.setCity(txtCity.getText());
		vo.setCollege(txtCollege.getText());
		// The degree is read from the combo box editor's current item, converted to a string,
		// rather than from the selected item.
		vo.setDegree(txtDegree.getEditor().getItem().toString());
		vo.setMajor(txtMajor.getText());
		try {
			HRServerActionManager.getInstance().updateEmployeeEducation(vo);
			// Replaces the parent's education table with a fresh list from the server. The list is
			// looked up by the employee ID in vo's primary key.
			parent.educationTable.installTableData(HRServerActionManager
					.getInstance().getEEByEmployeeId(vo.getPk().getEmployeeId()));
		} catch (ServerActionException e) {
			// A server failure is only shown to the user. The table is not reloaded in that case.
			ClientUtil.showException(e);
		}
		// Runs on success and on failure, so the dialog always closes after OK.
		this.dispose();
	}
}
