/*
 * Collects the settings for a new subcompany in a label/value form and, on add, checks them in a
 * fixed order before sending a SubcompanyVO to the company-settings server manager. The
 * constructor builds the form through the addLine helpers, and add reads the same fields back. On
 * the first failed check, add shows a message and returns false. After a successful add,
 * getFollowingUI returns the refreshed structure-management screen.
 */
package com.obriren.bb2.gui.acc.multicom;

import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.SubcompanyVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.AddressServerActionManager;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.AddressBrowserPickPane;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import twaver.swing.LabelValueLayout;

public class AddSubcompanyPane extends AddActionPane {
	
	/**
	 * The subcompany is picked as a department-type address, and add checks its text against the
	 * server as the ID.
	 */
	private AddressBrowserPickPane txtID = new AddressBrowserPickPane(Constant.CVAddressType.DEPARTMENT);
	private JTextField txtIpAddress = new JTextField();
	/**
	 * The port starts at 80 and the ownership percent at 100, so a user who keeps these defaults
	 * passes both numeric checks.
	 */
	private JTextField txtPort = new JTextField("80");
	private JTextField txtSystem = new JTextField();
	private JTextField txtGroup = new JTextField();
	private JTextField txtOwershipPercent = new JTextField("100");
	private JTextField txtLocation = new JTextField();
	private JTextField txtUser = new JTextField();
	private JTextField txtContactPerson = new JTextField();
	private JPasswordField txtPassword = new JPasswordField();
	private JTextArea txtDescription = new JTextArea();
	
	public AddSubcompanyPane() {
		super();
		// LabelValueLayout pairs components in the order they are added, so each row must add
		// exactly one label followed by one value component, which addLine and addSeparator both
		// do.
		setLayout(new LabelValueLayout());
		addLine(true, AccountingUtil.getString("AddCompanyPane.ID"), txtID);
		addLine(true, AccountingUtil.getString("AddCompanyPane.Percent"), txtOwershipPercent, "%");
		addLine(false, AccountingUtil.getString("AddCompanyPane.Group"), txtGroup);
		addSeparator();
		addLine(true, AccountingUtil.getString("AddCompanyPane.IP"), txtIpAddress);
		addLine(true, AccountingUtil.getString("AddCompanyPane.Port"), txtPort);
		addLine(true, AccountingUtil.getString("AddCompanyPane.System"), txtSystem);
		addLine(true, AccountingUtil.getString("AddCompanyPane.User"), txtUser);
		addLine(false, AccountingUtil.getString("AddCompanyPane.Pwd"), txtPassword);
		addLine(false, AccountingUtil.getString("AddCompanyPane.Location"), txtLocation);
		addLine(false, AccountingUtil.getString("AddCompanyPane.Contact"), txtContactPerson);
		addSeparator();
		txtDescription.setRows(4);
		txtDescription.setLineWrap(true);
		addLine(false, AccountingUtil.getString("AddCompanyPane.Description"), new JScrollPane(txtDescription));
	}
	
	/**
	 * Spacer row: an empty label plus a blank 400 by 20 label keeps the label/value pairing intact
	 * while adding vertical space.
	 */
	private void addSeparator() {
		JLabel separator = new JLabel();
		separator.setPreferredSize(new Dimension(400, 20));
		addLine(false, "", separator);
	}
	
	private void addLine(boolean required, String labelText, JComponent value) {
		addLine(required, labelText, value, null);
	}
	
	/**
	 * The required flag only styles the label through ClientUtil.setRequisiteLabel, and the real
	 * checks live in add. A non-empty tail, such as the percent sign, wraps the value in a
	 * BorderLayout panel with the tail on the east, so the pair still counts as one value
	 * component.
	 */
	private void addLine(boolean required, String labelText, JComponent value, String tail) {
		JLabel label = new JLabel(labelText);
		if (required) ClientUtil.setRequisiteLabel(label);
		this.add(label);
		if (tail != null && tail.length() > 0) {
			JPanel panel = new JPanel(new BorderLayout());
			panel.add(value, BorderLayout.CENTER);
			panel.add(new JLabel(tail), BorderLayout.EAST);
			this.add(panel);
		} else {
			this.add(value);
		}
	}
	
	/**
	 * Checks run in this order: ID filled, known address, not yet a subcompany, not the own
	 * company, then ownership percent, IP, port, system and user. It returns false at the first
	 * failure and true after addSubcompany returns. Server exceptions propagate to the caller.
	 */
	public boolean add() throws Exception {
		// This runs before any field is read, so every check and every saved value see the text as
		// ClientUtil.trimWindowTextFields leaves it.
		ClientUtil.trimWindowTextFields(this);
		String id = txtID.getText();
		if (id.length() == 0) {
			CommonUI.showInputRequied(this, AccountingUtil.getString("AddCompanyPane.CheckCompanyID"));
			txtID.requestFocus();
			return false;
		} else if (!AddressServerActionManager.getInstance().isAddressExistent(id)) {
			CommonUI.showMessage(this, AccountingUtil.getString("AddCompanyPane.CompanyIDNotExists", id));
			txtID.requestFocus();
			return false;
		} else if (CompanySettingServerActionManager.getInstance().isSubcompanyExists(id)) {
			CommonUI.showMessage(this, AccountingUtil.getString("AddCompanyPane.DuplicateSubcompany", id));
			txtID.requestFocus();
			return false;
		} else {
			CompanyVO companyVO = CompanySettingServerActionManager.getInstance().getCompanySettings();
			// The comparison ignores case, so an ID that differs from the own company's only in
			// letter case is still refused.
			if (companyVO.getId().equalsIgnoreCase(id)) {
				CommonUI.showMessage(this, AccountingUtil.getString("AddCompanyPane.CantBeYouself", id));
				txtID.requestFocus();
				return false;
			}
		}
		try {
			// The accepted range is above 0 up to 100 inclusive: "100" and "0.5" pass, "0" and
			// "150" are refused, and "abc" lands in the NumberFormatException branch.
			float percent = Float.valueOf(txtOwershipPercent.getText());
			if (percent <= 0 || percent > 100) {
				CommonUI.showMessage(this, AccountingUtil.getString("AddCompanyPane.InvalidPercentRange"));	
				return false;
			}
		} catch (NumberFormatException ex) {
			CommonUI.showMessage(this, AccountingUtil.getString("AddCompanyPane.InvalidOwnershipPercentInput"));
			txtOwershipPercent.requestFocus();
			return false;
		}
		if (txtIpAddress.getText().length() == 0) {
			CommonUI.showInputRequied(this, AccountingUtil.getString("AddCompanyPane.CheckIP"));
			txtIpAddress.requestFocus();
			return false;
		}
		if (txtPort.getText().length() == 0) {
			CommonUI.showInputRequied(this, AccountingUtil.getString("AddCompanyPane.CheckPort"));
			txtPort.requestFocus();
			return false;
		}
		// Here the port only has to parse as an integer: "8080" passes and "80a" is refused. The
		// value object later receives the original text.
		try {
			Integer.valueOf(txtPort.getText());
		} catch (NumberFormatException ex) {
			CommonUI.showMessage(this, AccountingUtil.getString("AddCompanyPane.PortShouldInteger"));
			txtPort.requestFocus();
			return false;
			
		}
		if (txtSystem.getText().length() == 0) {
			CommonUI.showInputRequied(this, AccountingUtil.getString("AddCompanyPane.CheckSystem"));
			txtSystem.requestFocus();
			return false;
		}
		if (txtUser.getText().length() == 0) {
			CommonUI.showInputRequied(this, AccountingUtil.getString("AddCompanyPane.CheckUser"));
			txtUser.requestFocus();
			return false;
		}
		// Password, location, contact, group and description are optional and copied as they are,
		// possibly empty. The percent is parsed again here from text that already passed the
		// earlier parse.
		SubcompanyVO vo = new SubcompanyVO();
		vo.setAddressID(txtID.getText());
		vo.setIpAddress(txtIpAddress.getText());
		vo.setPort(txtPort.getText());
		vo.setAccessUserName(txtUser.getText());
		vo.setAccessPassword(new String(txtPassword.getPassword()));
		vo.setContactPerson(txtContactPerson.getText());
		vo.setDescription(txtDescription.getText());
		vo.setGroup(txtGroup.getText());
		vo.setOwnershipPercent(Float.valueOf(txtOwershipPercent.getText()));
		vo.setServerLocation(txtLocation.getText());
		vo.setSystem(txtSystem.getText());
		CompanySettingServerActionManager.getInstance().addSubcompany(vo);
		return true;
	}
	

	/**
	 * The structure-management singleton is refreshed after the insert, before it is returned as
	 * the screen to show next.
	 */
	public ClientUI getFollowingUI() throws Exception {
		StructureManagementUI ui = StructureManagementUI.getInstance();
		ui.refresh();		
		return ui;
	}
}
