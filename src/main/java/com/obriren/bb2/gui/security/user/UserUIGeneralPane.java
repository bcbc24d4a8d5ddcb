/*
 * Builds the read-only general-information panel of the user detail view as a sequence of label
 * and value components. UserUI fills the value components directly through these package-visible
 * fields, so this class holds only layout and label text and no data handling.
 */
package com.obriren.bb2.gui.security.user;

import com.obriren.bb2.gui.company.unit.CompanyUnitBrowserPane;
import com.obriren.bb2.gui.security.SecurityUtil;
import com.obriren.bb2.gui.swing.BooleanTextField;
import com.obriren.bb2.gui.swing.BrowserPane;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.JTextAreaLabel;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.UserLockedStatusPane;
import com.obriren.bb2.gui.swing.UserStatusPane;
import com.obriren.bb2.gui.swing.browserpane.EmployeeBrowserPane;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class UserUIGeneralPane extends JPanel {
	JLabel lbStatus = new JLabel();
	JTextField txtCreateTime = new DisplayTextField();
	JLabel lbLastLogout = new JLabel();
	JLabel lbComments = new JLabel();
	JTextField txtExpireTime = new DisplayTextField();
	JLabel lbUserName = new JLabel();
	JTextField txtLastLogin = new DisplayTextField();
	/**
	 * A BrowserPane rather than a plain text field, because UserUI sets its text to the last login
	 * time and attaches the listener that opens the login log; lastLogout is handled the same way.
	 */
	BrowserPane lastLogin = new BrowserPane();
	JLabel lbLastIPAddress = new JLabel();
	JTextField txtLastIPAddress = new DisplayTextField();
	JTextField txtLastLogout = new DisplayTextField();
	BrowserPane lastLogout = new BrowserPane();
	JLabel lbExpireTime = new JLabel();
	TableLayout borderLayout2 = new TableLayout(10, 5, true);
	UserLockedStatusPane txtLocked = new UserLockedStatusPane();
	JLabel lbLastLogin = new JLabel();
	JTextAreaLabel txtComment = new JTextAreaLabel();
	JTextField txtPasswordLastChangeTime = new DisplayTextField();
	JLabel lbCreateTime = new JLabel();
	JTextField txtUserName = new DisplayTextField();
	UserStatusPane txtStatus = new UserStatusPane();
	JLabel lbLocked = new JLabel();

	JLabel lbType = new JLabel();
	/**
	 * txtRefId and txtCompanyUnit are browser panes; UserUI sets their text to the employee id and
	 * company unit id from the user record.
	 */
	EmployeeBrowserPane txtRefId = new EmployeeBrowserPane();
	JLabel lbMacAddress = new JLabel();
	JLabel lbLanIp = new JLabel();
	JTextField txtLanIp = new DisplayTextField();
	JTextField txtMacAddress = new DisplayTextField();
	DisplayTextField txtType = new DisplayTextField();
	JLabel lbPicture = new JLabel();
	JLabel lbImage = new JLabel();
	/**
	 * This label gets its text at construction, while init sets the text of the other named
	 * labels.
	 */
	JLabel lbCanUpdateAnything = new JLabel(SecurityUtil.getString("UserUIGeneralPane.CanUpdateClosedOrders"));
	BooleanTextField txtCanUpdateAnything = new BooleanTextField();
	CompanyUnitBrowserPane txtCompanyUnit = new CompanyUnitBrowserPane();
	public UserUIGeneralPane() {
		init();
	}

	/**
	 * Sets the label texts from SecurityUtil resource keys, then adds components alternately as
	 * label and value. The add order alone decides where each one sits, so a new row belongs
	 * between two existing pairs as a label followed by its value.
	 */
	private void init() {
		lbMacAddress.setText(SecurityUtil.getString("UserUIGeneralPane.MacAddress"));
		lbLanIp.setText(SecurityUtil.getString("UserUIGeneralPane.LanIp"));
		lbComments.setText(SecurityUtil.getString("UserUIGeneralPane.Comments"));
		lbLastLogout.setText(SecurityUtil.getString("UserUIGeneralPane.LastLogout"));
		lbStatus.setText(SecurityUtil.getString("UserUIGeneralPane.Status"));
		lbUserName.setText(SecurityUtil.getString("UserUIGeneralPane.UserName"));
		lbLastIPAddress.setText(SecurityUtil.getString("UserUIGeneralPane.LastIPAddress"));
		lbExpireTime.setText(SecurityUtil.getString("UserUIGeneralPane.ExpireTime"));
		lbLastLogin.setText(SecurityUtil.getString("UserUIGeneralPane.LastLogin"));
		this.setLayout(borderLayout2);
		lbCreateTime.setText(SecurityUtil.getString("UserUIGeneralPane.CreateTime"));
		lbLocked.setText(SecurityUtil.getString("UserUIGeneralPane.Locked"));
		lbType.setText(SecurityUtil.getString("UserUIGeneralPane.Type"));
		this.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		this.add(lbUserName, null);
		this.add(txtUserName, null);
		// Some labels, such as password change time, employee id and company unit, are created
		// inline without a field, so their text cannot be changed later.
		this.add(new JLabel(SecurityUtil.getString("UserUIGeneralPane.PasswordLastChangeTime")));
		this.add(txtPasswordLastChangeTime);
		this.add(lbType, null);
		this.add(txtType, null);
		this.add(new JLabel(SecurityUtil.getString("UserUIGeneralPane.EmployeeID")), null);
		this.add(txtRefId, null);
		this.add(new JLabel(SecurityUtil.getString("UserUIGeneralPane.CompanyUnit")));
		this.add(txtCompanyUnit);
		this.add(lbLastIPAddress, null);
		this.add(txtLastIPAddress, null);
		this.add(lbStatus, null);
		this.add(txtStatus, null);
		this.add(lbCreateTime, null);
		this.add(txtCreateTime, null);
		this.add(lbLanIp, null);
		this.add(txtLanIp, null);
		this.add(lbMacAddress, null);
		this.add(txtMacAddress, null);
		this.add(lbLastLogin, null);
		this.add(lastLogin, null);
		this.add(lbLastLogout, null);
		this.add(lastLogout, null);
		this.add(lbExpireTime, null);
		this.add(txtExpireTime, null);
		this.add(lbLocked, null);
		this.add(txtLocked, null);
		this.add(lbCanUpdateAnything);
		this.add(txtCanUpdateAnything);
		this.add(lbComments, null);
		this.add(txtComment, null);
		// The picture row comes last; UserUI puts either the employee picture or a no-picture text
		// on lbImage.
		lbPicture.setText(SecurityUtil.getString("UserUIGeneralPane.Picture"));
		this.add(lbPicture);
		this.add(lbImage);
		
	}
}
