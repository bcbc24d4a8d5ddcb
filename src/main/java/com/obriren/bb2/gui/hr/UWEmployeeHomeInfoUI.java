/*
 * A form panel that shows an employee's home contact details, lets the user edit them, and writes
 * the edited text back into an EmployeeHomeVO. The constructor builds the layout with init and
 * then copies the values from the given EmployeeHomeVO into the fields. beforeLeave does the
 * reverse: it copies the field text into that same object, or into a new one if none was given.
 * getHomeInfo runs beforeLeave before it returns the object, so callers always get the current
 * text. The home field is the state that the constructor, beforeLeave and getHomeInfo share.
 */
package com.obriren.bb2.gui.hr;

import com.obriren.bb2.common.EmployeeCardVO;
import com.obriren.bb2.common.EmployeeHomeVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.UpdateStep;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Implements UpdateStep, so a caller drives this panel through afterActive, the before* checks and
 * the is* flags. Only beforeCancel and beforeLeave do any real work.
 */
public class UWEmployeeHomeInfoUI extends ClientUI implements UpdateStep {
	private BorderLayout layout = new BorderLayout();
	private JTextArea txtComment = new JTextArea();
	private JLabel jLabel4 = new JLabel();
	private JTextField txtHomePhone = new DisplayTextField();
	private JLabel jLabel12 = new JLabel();
	private JScrollPane jScrollPane1 = new JScrollPane();
	private JLabel jLabel1 = new JLabel();
	private JLabel jLabel13 = new JLabel();
	private JLabel jLabel3 = new JLabel();
	private JLabel jLabel2 = new JLabel();
	private JLabel jLabel14 = new JLabel();
	private JTextField txtSpouseName = new DisplayTextField();
	private JLabel jLabel9 = new JLabel();
	private JTextField txtCountry = new DisplayTextField();
	private JTextField txtHomeAddress = new DisplayTextField();
	private JLabel jLabel11 = new JLabel();
	private JTextField txtCity = new DisplayTextField();
	private JPanel mainPane = new JPanel();
	private JTextField txtState = new DisplayTextField();
	private JTextField txtAddress2 = new DisplayTextField();
	private JTextField txtZip = new DisplayTextField();
	private JTextField txtAddress1 = new DisplayTextField();
	private JTextField txtEmergencyContact = new DisplayTextField();
	private JLabel jLabel10 = new JLabel();
	private JLabel jLabel5 = new JLabel();
	/**
	 * Never assigned in this class, so it stays null unless set elsewhere; getDescription
	 * then uses the shown ID instead.
	 */
	private EmployeeCardVO vo = null;
	/**
	 * Holds the record that is both displayed and written back. It stays null when the constructor
	 * gets null, until beforeLeave creates a fresh one.
	 */
	private EmployeeHomeVO home = null;
	private JLabel lbId = new JLabel(HumanResourceUtil.getString("EmployeeUIHomeInfoUI.EmployeeID"));
	private JTextField txtID = new DisplayTextField();

	/**
	 * init runs first so that every component exists before it receives text. With a null home,
	 * all fields stay empty. txtID is filled here, but beforeLeave never copies it back.
	 */
	public UWEmployeeHomeInfoUI(EmployeeHomeVO home) {
		init();
		this.home = home;
		if (home != null) {
			txtID.setText(home.getId());
			txtAddress1.setText(home.getAddressOne());
			txtAddress2.setText(home.getAddressTwo());
			txtCity.setText(home.getCity());
			txtComment.setText(home.getComment());
			txtCountry.setText(home.getCountry());
			txtEmergencyContact.setText(home.getEmergencyContact());
			txtHomeAddress.setText(home.getHomeAddress());
			txtHomePhone.setText(home.getHomePhone());
			txtSpouseName.setText(home.getSpouseName());
			txtState.setText(home.getState());
			txtZip.setText(home.getZip());
		}
	}

	/**
	 * Sets the label texts from HumanResourceUtil and adds the components to mainPane as
	 * label-then-field pairs, in display order. A new field needs both its label and its component
	 * added at the matching place in this sequence.
	 */
	private void init() {
		jLabel12.setText(HumanResourceUtil.getString("UWEmployeeHomeInfoUI.HomeAddress"));
		jLabel4.setText(HumanResourceUtil.getString("UWEmployeeHomeInfoUI.HomePhone"));
		txtComment.setRows(3);
		txtComment.setText("");
		this.setLayout(layout);
		jLabel1.setText(HumanResourceUtil.getString("UWEmployeeHomeInfoUI.State"));
		jLabel13.setText(HumanResourceUtil.getString("UWEmployeeHomeInfoUI.Comment"));
		jLabel3.setText(HumanResourceUtil.getString("UWEmployeeHomeInfoUI.Country"));
		jLabel2.setText(HumanResourceUtil.getString("UWEmployeeHomeInfoUI.Zip"));
		jLabel14.setText(HumanResourceUtil.getString("UWEmployeeHomeInfoUI.Address1"));
		jLabel9.setText(HumanResourceUtil.getString("UWEmployeeHomeInfoUI.Address2"));
		txtHomeAddress.setToolTipText("");
		// The entry fields are made editable one by one. txtID is not in this list, so it keeps
		// whatever editability DisplayTextField gives it.
		txtHomeAddress.setEditable(true);
		jLabel11.setText(HumanResourceUtil.getString("UWEmployeeHomeInfoUI.SpouseName"));
		mainPane.setLayout(new TableLayout(true));
		jLabel10.setText(HumanResourceUtil.getString("UWEmployeeHomeInfoUI.City"));
		jLabel5.setText(HumanResourceUtil.getString("UWEmployeeHomeInfoUI.EmergencyContact"));
		txtAddress1.setEditable(true);
		txtAddress2.setEditable(true);
		txtCity.setEditable(true);
		txtState.setEditable(true);
		txtZip.setEditable(true);
		txtCountry.setEditable(true);
		txtHomePhone.setEditable(true);
		txtEmergencyContact.setEditable(true);
		txtSpouseName.setEditable(true);
		mainPane.add(lbId);
		mainPane.add(txtID);
		mainPane.add(jLabel12);
		mainPane.add(txtHomeAddress);
		mainPane.add(jLabel14);
		mainPane.add(txtAddress1);
		mainPane.add(jLabel9);
		mainPane.add(txtAddress2);
		mainPane.add(jLabel10);
		mainPane.add(txtCity);
		mainPane.add(jLabel1);
		mainPane.add(txtState);
		mainPane.add(jLabel2);
		mainPane.add(txtZip);
		mainPane.add(jLabel3);
		mainPane.add(txtCountry);
		mainPane.add(jLabel4);
		mainPane.add(txtHomePhone);
		mainPane.add(jLabel5);
		mainPane.add(txtEmergencyContact);
		mainPane.add(jLabel11);
		mainPane.add(txtSpouseName);
		mainPane.add(jLabel13);
		mainPane.add(jScrollPane1);
		// Puts the comment area inside the scroll pane's viewport, so the three-row area can
		// scroll past its visible rows.
		jScrollPane1.getViewport().add(txtComment, "0,0");
		this.add(mainPane, BorderLayout.CENTER);
	}

	/**
	 * Nothing to do when the step becomes active, because the fields were filled in the
	 * constructor.
	 */
	public void afterActive() {
	}

	public boolean beforeCancel() {
		// Cancelling goes ahead only when the user confirms the warning with Yes; any other answer
		// keeps the step open.
		int answer = CommonUI.showCancelWarningMessage(this);
		if (answer == JOptionPane.YES_OPTION) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Finishing is never blocked, because no field is checked before finish.
	 */
	public boolean beforeFinish() {
		return true;
	}

	/**
	 * The localized description takes one argument. For example, with vo null and txtID showing
	 * "E100", "E100" is passed to HumanResourceUtil.getString with the description key.
	 */
	public String getDescription() {
		String key = "UWEmployeeHomeInfoUI.Description";
		// Falls back to the shown ID while vo is still null.
		String text = HumanResourceUtil.getString(key, vo != null ? vo.getId() : txtID.getText());
		return text;
	}

	@Override
	public String getTitle() {
		return HumanResourceUtil.getString("UWEmployeeHomeInfoUI.Title");
	}

	/**
	 * No help action is provided for this step.
	 */
	public void doHelp() {
	}

	/**
	 * Together with isFinishable, always true, so cancel and finish are always offered. Cancel is
	 * still gated by the confirmation in beforeCancel.
	 */
	public boolean isCancelable() {
		return true;
	}

	public boolean isFinishable() {
		return true;
	}

	/**
	 * Trims the window's text fields first, so the values copied afterwards are the trimmed ones.
	 * If there is no record yet, a new EmployeeHomeVO is created. Each field except the ID then
	 * overwrites the matching property. The method always returns true, so leaving is never
	 * refused.
	 */
	public boolean beforeLeave() {
		ClientUtil.trimWindowTextFields(this);
		if (home == null) {
			home = new EmployeeHomeVO();
		}
		home.setAddressOne(txtAddress1.getText());
		home.setAddressTwo(txtAddress2.getText());
		home.setCity(txtCity.getText());
		home.setComment(txtComment.getText());
		home.setCountry(txtCountry.getText());
		home.setEmergencyContact(txtEmergencyContact.getText());
		home.setHomeAddress(txtHomeAddress.getText());
		home.setHomePhone(txtHomePhone.getText());
		home.setSpouseName(txtSpouseName.getText());
		home.setState(txtState.getText());
		home.setZip(txtZip.getText());
		return true;
	}

	/**
	 * Calls beforeLeave to sync the fields into home, so the result is never null and reflects
	 * what is on screen now. Repeated calls write into and return the same object.
	 */
	public EmployeeHomeVO getHomeInfo() {
		beforeLeave();
		return home;
	}
}
