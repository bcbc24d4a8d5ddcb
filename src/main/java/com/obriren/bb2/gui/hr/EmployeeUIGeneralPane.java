/*
 * Builds the read-only general tab of an employee or temporary card and exposes each field as a
 * package-visible member so that the detail windows can fill it directly. The constructor's flag
 * only changes the id label in the code shown. The layout has a left column, with the picture
 * above a three-row contact summary, and a right table of label and value pairs.
 */
package com.obriren.bb2.gui.hr;

import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.EmailButton;
import com.obriren.bb2.gui.swing.TableLayoutEx;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Read-only general tab of an employee or temporary card: the picture with status and level and
 * a contact summary on the left, the card's fields on the right. The detail windows fill the
 * fields.
 */
public class EmployeeUIGeneralPane extends JPanel {

	/**
	 * Its text is set in init from the temporary flag, because the flag is not yet known when the
	 * field initializers run.
	 */
	JLabel lbID = new JLabel();
	JTextField txtID = new DisplayTextField(true);
	JTextField txtLastName = new DisplayTextField();
	JTextField txtMiddleName = new DisplayTextField();
	JTextField txtFirstName = new DisplayTextField();
	JTextField txtUserName = new DisplayTextField();
	/**
	 * txtBirth is typed as DisplayTextField, not JTextField like its neighbors; the detail window
	 * fills it with setText like the others.
	 */
	DisplayTextField txtBirth = new DisplayTextField();
	JTextField txtGender = new DisplayTextField();
	JTextField txtIDCardNumber = new DisplayTextField();
	JTextField txtWorkAddress = new DisplayTextField();
	JTextField txtDepartment = new DisplayTextField();
	JTextField txtManager = new DisplayTextField();
	JTextField txtPosition = new DisplayTextField();
	JTextField txtPhone = new DisplayTextField();
	JTextField txtExtension = new DisplayTextField();
	JTextField txtMobile = new DisplayTextField();
	JTextField txtFax = new DisplayTextField();
	JTextField txtEmail = new DisplayTextField();
	EmailButton btnEmail = new EmailButton();
	JTextField txtStartDate = new DisplayTextField();
	JTextField txtTerminatedDate = new DisplayTextField();

	/**
	 * The picture label; the detail window gives it a picture plus an HTML caption with the status
	 * and the level.
	 */
	PictureLabel lbPicture = new PictureLabel();
	/**
	 * These three summary fields appear in the left column, separate from the full fields on the
	 * right; the mobile and fax values appear in both places.
	 */
	JTextField txtShowMobile = new DisplayTextField();
	JTextField txtShowHomePhone = new DisplayTextField();
	JTextField txtShowFax = new DisplayTextField();

	/** True for the card of a temporary worker. */
	private boolean temporary;

	public EmployeeUIGeneralPane(boolean temporary) {
		// The flag is stored before init runs because init reads it to choose the id label text.
		this.temporary = temporary;
		init();
	}

	public boolean isTemporary() {
		return temporary;
	}

	private void init() {
		setLayout(new BorderLayout(10, 0));
		setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		// A temporary card labels its id with the temporary-id text; an employee card uses the
		// employee-id text.
		lbID.setText(HumanResourceUtil.getString(temporary ? "TemporaryUI.ID" : "EmployeeUIGeneralPane.EmployeeID"));

		// left: picture and the contact summary under it
		JPanel leftPane = new JPanel(new BorderLayout(0, 5));
		leftPane.add(lbPicture, BorderLayout.NORTH);
		// Two columns and three rows, addressed below as "column,row": labels in column 0 and the
		// summary fields in column 1.
		JPanel contactPane = new JPanel(new TableLayoutEx(new double[] { -2.0, -1.0 }, new double[] { -2.0, -2.0, -2.0 }, 5, 5));
		contactPane.add(new JLabel(HumanResourceUtil.getString("EmployeeUIGeneralPane.Mobile")), "0,0");
		contactPane.add(txtShowMobile, "1,0");
		contactPane.add(new JLabel(HumanResourceUtil.getString("EmployeeUIGeneralPane.Phone")), "0,1");
		contactPane.add(txtShowHomePhone, "1,1");
		contactPane.add(new JLabel(HumanResourceUtil.getString("EmployeeUIGeneralPane.Fax")), "0,2");
		contactPane.add(txtShowFax, "1,2");
		leftPane.add(contactPane, BorderLayout.CENTER);
		add(leftPane, BorderLayout.WEST);

		// right: two label and field columns, eleven rows
		double[] rows = new double[11];
		// Every one of the eleven rows gets the same size entry.
		for (int i = 0; i < rows.length; i++)
			rows[i] = -2.0;
		// Four columns form two label and value pairs; the left pair uses rows 0 to 10 and the
		// right pair rows 0 to 7, so the last three right-hand rows stay empty.
		JPanel infoPane = new JPanel(new TableLayoutEx(new double[] { -2.0, -1.0, -2.0, -1.0 }, rows, 5, 5));
		// The email field and its button share one table cell through this sub-panel, with the
		// field stretching in the center and the button on the east side.
		JPanel emailPane = new JPanel(new BorderLayout());
		emailPane.add(txtEmail, BorderLayout.CENTER);
		emailPane.add(btnEmail, BorderLayout.EAST);

		// Each constraint string is "column,row"; the left pair fills columns 0 and 1.
		infoPane.add(lbID, "0,0");
		infoPane.add(txtID, "1,0");
		infoPane.add(new JLabel(HumanResourceUtil.getString("EmployeeUIGeneralPane.LastName")), "0,1");
		infoPane.add(txtLastName, "1,1");
		infoPane.add(new JLabel(HumanResourceUtil.getString("EmployeeUIGeneralPane.MiddleName")), "0,2");
		infoPane.add(txtMiddleName, "1,2");
		infoPane.add(new JLabel(HumanResourceUtil.getString("EmployeeUIGeneralPane.FirstName")), "0,3");
		infoPane.add(txtFirstName, "1,3");
		infoPane.add(new JLabel(HumanResourceUtil.getString("EmployeeUIGeneralPane.SystemUserName")), "0,4");
		infoPane.add(txtUserName, "1,4");
		infoPane.add(new JLabel(HumanResourceUtil.getString("EmployeeUIGeneralPane.Birthday")), "0,5");
		infoPane.add(txtBirth, "1,5");
		infoPane.add(new JLabel(HumanResourceUtil.getString("EmployeeUIGeneralPane.Gender")), "0,6");
		infoPane.add(txtGender, "1,6");
		infoPane.add(new JLabel(HumanResourceUtil.getString("EmployeeUIGeneralPane.IDCard")), "0,7");
		infoPane.add(txtIDCardNumber, "1,7");
		infoPane.add(new JLabel(HumanResourceUtil.getString("EmployeeUIGeneralPane.E-mail")), "0,8");
		infoPane.add(emailPane, "1,8");
		infoPane.add(new JLabel(HumanResourceUtil.getString("EmployeeUIGeneralPane.StartDate")), "0,9");
		infoPane.add(txtStartDate, "1,9");
		infoPane.add(new JLabel(HumanResourceUtil.getString("EmployeeUIGeneralPane.TerminatedDate")), "0,10");
		infoPane.add(txtTerminatedDate, "1,10");

		// The right pair fills columns 2 and 3, starting again at row 0.
		infoPane.add(new JLabel(HumanResourceUtil.getString("EmployeeUIGeneralPane.WorkAddress")), "2,0");
		infoPane.add(txtWorkAddress, "3,0");
		infoPane.add(new JLabel(HumanResourceUtil.getString("EmployeeUIGeneralPane.Department")), "2,1");
		infoPane.add(txtDepartment, "3,1");
		infoPane.add(new JLabel(HumanResourceUtil.getString("EmployeeUIGeneralPane.Manager")), "2,2");
		infoPane.add(txtManager, "3,2");
		infoPane.add(new JLabel(HumanResourceUtil.getString("EmployeeUIGeneralPane.Position")), "2,3");
		infoPane.add(txtPosition, "3,3");
		infoPane.add(new JLabel(HumanResourceUtil.getString("EmployeeUIGeneralPane.WorkPhone")), "2,4");
		infoPane.add(txtPhone, "3,4");
		infoPane.add(new JLabel(HumanResourceUtil.getString("EmployeeUIGeneralPane.PhoneExtension")), "2,5");
		infoPane.add(txtExtension, "3,5");
		infoPane.add(new JLabel(HumanResourceUtil.getString("EmployeeUIGeneralPane.Mobile")), "2,6");
		infoPane.add(txtMobile, "3,6");
		infoPane.add(new JLabel(HumanResourceUtil.getString("EmployeeUIGeneralPane.Fax")), "2,7");
		infoPane.add(txtFax, "3,7");
		add(infoPane, BorderLayout.CENTER);
	}
}
