/*
 * Provides the editable general step of a card's update dialog. The constructor stores the card,
 * builds the form, then copies the card into it. A temporary card gets its own status added to the
 * status combo before that copy so that it can be selected. beforeLeave trims the text fields and
 * checks the required names and the termination date. Only if every check passes does it write the
 * form back into the same card object, leaving the employee id, a null status or level, and an
 * unchanged picture as they were.
 */
package com.obriren.bb2.gui.hr;

import com.obriren.bb2.common.BB2TimeFactory;
import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.EmployeeCardVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.base.DepartmentComboBox;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.EmployeeLevelComboBox;
import com.obriren.bb2.gui.swing.FileChooserManager;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.OpenFileButton;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.UpdateStep;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * Update step of the general part of an employee card (also used for temporary cards): leaving the
 * step checks the required fields and writes the form back into the card being edited.
 */
public class UWEmployeeGeneralPane extends JPanel implements UpdateStep {

	/**
	 * The card being edited; beforeLeave writes into this same object, and when it is null the
	 * checks still run but nothing is written.
	 */
	EmployeeCardVO vo = null;

	/**
	 * Display-only: setVO shows the id, and beforeLeave never writes it back.
	 */
	JTextField txtEmployeeID = new DisplayTextField();
	JLabel lbLastName = new JLabel(HumanResourceUtil.getString("UWEmployeeGeneralPane.LastName"));
	JTextField txtLastName = new JTextField();
	JTextField txtMiddleName = new JTextField();
	JLabel lbFirstName = new JLabel(HumanResourceUtil.getString("UWEmployeeGeneralPane.FirstName"));
	JTextField txtFirstName = new JTextField();
	JLabel lbSystemName = new JLabel(HumanResourceUtil.getString("UWEmployeeGeneralPane.SystemUserName"));
	JTextField txtSystemUserName = new JTextField();
	JDatePicker txtBirth = new JDatePicker();
	JRadioButton btMale = new JRadioButton(HumanResourceUtil.getString("EmployeeUIGeneralPane.Male"));
	JRadioButton btFemale = new JRadioButton(HumanResourceUtil.getString("EmployeeUIGeneralPane.Female"));
	/**
	 * Grouping the two radio buttons lets only one gender be selected; beforeLeave stores male as
	 * true, matching the gender text EmployeeUI shows.
	 */
	ButtonGroup btGroup = new ButtonGroup();
	JTextField txtIDCardNumber = new JTextField();
	JTextField txtEmail = new JTextField();
	JTextField txtMobile = new JTextField();
	JTextField txtHomePhone = new JTextField();
	JTextField txtWorkAddress = new JTextField();
	DepartmentComboBox txtDepartment = new DepartmentComboBox();
	JTextField txtManager = new JTextField();
	JTextField txtPosition = new JTextField();
	JTextField txtWorkPhone = new JTextField();
	JTextField txtPhoneExtension = new JTextField();
	JTextField txtFax = new JTextField();
	JDatePicker txtStartDate = new JDatePicker();
	JDatePicker txtTerminatedDate = new JDatePicker();
	EmployeeStatusComboBox txtStatus = new EmployeeStatusComboBox();
	EmployeeLevelComboBox txtSecurityLevel = new EmployeeLevelComboBox();
	JLabel lbImage = new JLabel();
	JTextField txtPicture = new JTextField();
	OpenFileButton btnUploadPicture = new OpenFileButton();
	/** The picture chosen in this step, null while the stored one stays. */
	ImageIcon icon = null;

	public UWEmployeeGeneralPane(EmployeeCardVO vo) {
		// vo must be set before init, which reads its status; setVO runs after init so that the
		// temporary status item is already in the combo when the card's status is selected.
		this.vo = vo;
		init();
		setVO(vo);
	}

	private void init() {
		setLayout(new BorderLayout(10, 0));
		setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 10));
		btGroup.add(btMale);
		btGroup.add(btFemale);
		JPanel genderPane = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		genderPane.add(btMale);
		genderPane.add(btFemale);
		JPanel picPane = new JPanel(new BorderLayout());
		picPane.add(txtPicture, BorderLayout.CENTER);
		picPane.add(btnUploadPicture, BorderLayout.EAST);
		// The path field is filled only by the upload button, with the chosen image's description.
		txtPicture.setEditable(false);
		ClientUtil.setRequisiteLabel(lbLastName);
		ClientUtil.setRequisiteLabel(lbFirstName);
		ClientUtil.setRequisiteLabel(lbSystemName);
		// a temporary card keeps its own status as a choice
		if (vo != null && Constant.EmployeeStatus.TEMPORARYWORKER.equals(vo.getStatus()))
			txtStatus.addItem(Constant.EmployeeStatus.TEMPORARYWORKER,
					HumanResourceUtil.getString("EmployeeStatusComboBox.TEMPORARYWORKER"), 0);

		// Twelve rows: the left pair uses rows 0 to 11, one more than the right pair's rows 0 to
		// 10.
		double[] rows = new double[12];
		for (int i = 0; i < rows.length; i++)
			rows[i] = -2.0;
		// Constraint strings are "column,row", as in the read-only general pane.
		JPanel infoPane = new JPanel(new TableLayoutEx(new double[] { -2.0, -1.0, -2.0, -1.0 }, rows, 5, 5));
		infoPane.add(new JLabel(HumanResourceUtil.getString("UWEmployeeGeneralPane.EmployeeID")), "0,0");
		infoPane.add(txtEmployeeID, "1,0");
		infoPane.add(lbLastName, "0,1");
		infoPane.add(txtLastName, "1,1");
		infoPane.add(new JLabel(HumanResourceUtil.getString("UWEmployeeGeneralPane.MiddleName")), "0,2");
		infoPane.add(txtMiddleName, "1,2");
		infoPane.add(lbFirstName, "0,3");
		infoPane.add(txtFirstName, "1,3");
		infoPane.add(lbSystemName, "0,4");
		infoPane.add(txtSystemUserName, "1,4");
		infoPane.add(new JLabel(HumanResourceUtil.getString("EmployeeUIGeneralPane.Birthday")), "0,5");
		infoPane.add(txtBirth, "1,5");
		infoPane.add(new JLabel(HumanResourceUtil.getString("EmployeeUIGeneralPane.Gender")), "0,6");
		infoPane.add(genderPane, "1,6");
		infoPane.add(new JLabel(HumanResourceUtil.getString("UWEmployeeGeneralPane.IDCard")), "0,7");
		infoPane.add(txtIDCardNumber, "1,7");
		infoPane.add(new JLabel(HumanResourceUtil.getString("UWEmployeeGeneralPane.E-mail")), "0,8");
		infoPane.add(txtEmail, "1,8");
		infoPane.add(new JLabel(HumanResourceUtil.getString("UWEmployeeGeneralPane.Mobile")), "0,9");
		infoPane.add(txtMobile, "1,9");
		infoPane.add(new JLabel(HumanResourceUtil.getString("UWEmployeeGeneralPane.HomePhone")), "0,10");
		infoPane.add(txtHomePhone, "1,10");
		infoPane.add(new JLabel(HumanResourceUtil.getString("UWEmployeeGeneralPane.UploadPicture")), "0,11");
		infoPane.add(picPane, "1,11");

		infoPane.add(new JLabel(HumanResourceUtil.getString("UWEmployeeGeneralPane.WorkAddress")), "2,0");
		infoPane.add(txtWorkAddress, "3,0");
		infoPane.add(new JLabel(HumanResourceUtil.getString("UWEmployeeGeneralPane.Department")), "2,1");
		infoPane.add(txtDepartment, "3,1");
		infoPane.add(new JLabel(HumanResourceUtil.getString("UWEmployeeGeneralPane.Manager")), "2,2");
		infoPane.add(txtManager, "3,2");
		infoPane.add(new JLabel(HumanResourceUtil.getString("UWEmployeeGeneralPane.Position")), "2,3");
		infoPane.add(txtPosition, "3,3");
		infoPane.add(new JLabel(HumanResourceUtil.getString("UWEmployeeGeneralPane.WorkPhone")), "2,4");
		infoPane.add(txtWorkPhone, "3,4");
		infoPane.add(new JLabel(HumanResourceUtil.getString("UWEmployeeGeneralPane.PhoneExtension")), "2,5");
		infoPane.add(txtPhoneExtension, "3,5");
		infoPane.add(new JLabel(HumanResourceUtil.getString("UWEmployeeGeneralPane.Fax")), "2,6");
		infoPane.add(txtFax, "3,6");
		infoPane.add(new JLabel(HumanResourceUtil.getString("UWEmployeeGeneralPane.StartDate")), "2,7");
		infoPane.add(txtStartDate, "3,7");
		infoPane.add(new JLabel(HumanResourceUtil.getString("UWEmployeeGeneralPane.TerminatedDate")), "2,8");
		infoPane.add(txtTerminatedDate, "3,8");
		infoPane.add(new JLabel(HumanResourceUtil.getString("UWEmployeeGeneralPane.Status")), "2,9");
		infoPane.add(txtStatus, "3,9");
		infoPane.add(new JLabel(HumanResourceUtil.getString("UWEmployeeGeneralPane.SecurityLevel")), "2,10");
		infoPane.add(txtSecurityLevel, "3,10");
		add(infoPane, BorderLayout.CENTER);

		lbImage.setHorizontalAlignment(SwingConstants.CENTER);
		lbImage.setVerticalAlignment(SwingConstants.TOP);
		JPanel imagePane = new JPanel(new BorderLayout());
		imagePane.add(lbImage, BorderLayout.NORTH);
		add(imagePane, BorderLayout.WEST);

		btnUploadPicture.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// A cancelled choice returns null and leaves the current picture and icon alone.
				ImageIcon chosen = FileChooserManager.getSelectedImageIcon(UWEmployeeGeneralPane.this);
				if (chosen != null) {
					txtPicture.setText(chosen.getDescription());
					// The chosen image is shrunk to PictureLabel's width and height on a white
					// background; it is kept in icon and reaches the card only when beforeLeave
					// succeeds.
					icon = ClientUtil.getThumbnail(chosen.getImage(), PictureLabel.PIC_WIDTH, PictureLabel.PIC_HEIGHT, Color.white);
					lbImage.setIcon(icon);
				}
			}
		});
	}

	/**
	 * A null card leaves every field blank.
	 */
	private void setVO(EmployeeCardVO vo) {
		if (vo == null)
			return;
		// A card without a picture leaves the image label empty.
		if (vo.getPicture() != null)
			lbImage.setIcon(ClientUtil.getThumbnail(vo.getPicture().getImage(), PictureLabel.PIC_WIDTH, PictureLabel.PIC_HEIGHT, Color.white));
		txtEmployeeID.setText(vo.getId());
		txtLastName.setText(vo.getLastName());
		txtMiddleName.setText(vo.getMiddleName());
		txtFirstName.setText(vo.getFirstName());
		txtSystemUserName.setText(vo.getUserName());
		txtBirth.setSelectedDate(vo.getBirthDate());
		if (vo.isGender())
			btMale.setSelected(true);
		else
			btFemale.setSelected(true);
		txtIDCardNumber.setText(vo.getIdCard());
		txtEmail.setText(vo.getEmail());
		txtMobile.setText(vo.getMobile());
		txtHomePhone.setText(vo.getHomePhone());
		txtWorkAddress.setText(vo.getWorkAddress());
		// Department, status and level are selected by the card's string values.
		txtDepartment.setSelectedItem(vo.getDepartment());
		txtManager.setText(vo.getManager());
		txtPosition.setText(vo.getPosition());
		txtWorkPhone.setText(vo.getPhone());
		txtPhoneExtension.setText(vo.getExtension());
		txtFax.setText(vo.getFax());
		txtStartDate.setSelectedDate(vo.getStartDate());
		txtTerminatedDate.setSelectedDate(vo.getTerminatedDate());
		txtStatus.setSelectedItem(vo.getStatus());
		txtSecurityLevel.setSelectedItem(vo.getSecurityLevel());
	}

	private boolean isTerminated() {
		Object status = txtStatus.getSelectedItem();
		// Compares the selected item's text with the terminated status constant; no selection
		// counts as not terminated.
		return status != null && Constant.EmployeeStatus.TERMINATED.equals(status.toString());
	}

	public boolean beforeLeave() {
		// Trimming first makes a name of only spaces count as missing.
		ClientUtil.trimWindowTextFields(this);
		// Each check returns false at the first failure, so later checks and the write-back are
		// skipped and the step stays open.
		if (ClientUtil.isNullString(HumanResourceUtil.getString("UWEmployeeGeneralPane.LastName"), txtLastName, this))
			return false;
		if (ClientUtil.isNullString(HumanResourceUtil.getString("UWEmployeeGeneralPane.FirstName"), txtFirstName, this))
			return false;
		if (ClientUtil.isNullString(HumanResourceUtil.getString("UWEmployeeGeneralPane.SystemUserName"), txtSystemUserName, this))
			return false;
		// a terminated employee needs the date, which may not lie before the start
		if (isTerminated() && ClientUtil.isNullDate(HumanResourceUtil.getString("UWEmployeeGeneralPane.TerminatedDate"), txtTerminatedDate, this)) {
			// The date is pre-filled with the current time, so the user must leave again to accept
			// or change it.
			txtTerminatedDate.requestFocus();
			txtTerminatedDate.setSelectedDate(BB2TimeFactory.getBB2Time());
			return false;
		}
		// Checked only when both dates are set; a termination on the start date gives compareTo 0
		// and is accepted, while one a day earlier gives a negative result and is refused.
		if (txtTerminatedDate.getSelectedDate() != null && txtStartDate.getSelectedDate() != null
				&& txtTerminatedDate.getSelectedDate().compareTo(txtStartDate.getSelectedDate()) < 0) {
			CommonUI.showMessage(txtTerminatedDate, HumanResourceUtil.getString("UWEmployeeGeneralPane.WrongTerminatedDate"));
			txtTerminatedDate.requestFocus();
			return false;
		}
		if (vo != null) {
			vo.setLastName(txtLastName.getText());
			vo.setMiddleName(txtMiddleName.getText());
			vo.setFirstName(txtFirstName.getText());
			vo.setUserName(txtSystemUserName.getText());
			vo.setBirthDate(txtBirth.getSelectedDate());
			vo.setGender(btMale.isSelected());
			vo.setIdCard(txtIDCardNumber.getText());
			vo.setEmail(txtEmail.getText());
			vo.setMobile(txtMobile.getText());
			vo.setHomePhone(txtHomePhone.getText());
			vo.setWorkAddress(txtWorkAddress.getText());
			// With no department selected, an empty string is stored instead of null.
			vo.setDepartment(txtDepartment.getSelectedItem() == null ? "" : txtDepartment.getSelectedItem().toString());
			vo.setManager(txtManager.getText());
			vo.setPosition(txtPosition.getText());
			vo.setPhone(txtWorkPhone.getText());
			vo.setExtension(txtPhoneExtension.getText());
			vo.setFax(txtFax.getText());
			vo.setStartDate(txtStartDate.getSelectedDate());
			vo.setTerminatedDate(txtTerminatedDate.getSelectedDate());
			// No selected status or level keeps the card's previous value.
			if (txtStatus.getSelectedItem() != null)
				vo.setStatus(txtStatus.getSelectedItem().toString());
			if (txtSecurityLevel.getSelectedItem() != null)
				vo.setSecurityLevel(txtSecurityLevel.getSelectedItem().toString());
			// No new picture keeps the stored one.
			if (icon != null)
				vo.setPicture(icon);
		}
		return true;
	}

	public void afterActive() {
	}

	public boolean beforeFinish() {
		// No checks are made at finish; all validation happens in beforeLeave.
		return true;
	}

	public boolean isCancelable() {
		return true;
	}

	public boolean isFinishable() {
		return true;
	}

	public void doHelp() {
	}

	public String getTitle() {
		return HumanResourceUtil.getString("UWEmployeeGeneralPane.Title");
	}

	public String getDescription() {
		// With no card, the description is formatted with an empty id.
		return HumanResourceUtil.getString("UWEmployeeGeneralPane.Description", vo == null ? "" : vo.getId());
	}
}
