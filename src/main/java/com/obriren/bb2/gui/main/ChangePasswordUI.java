/*
 * Shows a modal dialog of three password fields and changes the password when OK is pressed.
 * changePassword checks in order: the old password against the one held by ClientContext, the
 * confirmation against the new one, then the company's minimum length fetched from the server.
 * Only after all three pass does it update the server and the client-side copy.
 */
package com.obriren.bb2.gui.main;

import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.base.GeneralUtil;
import com.obriren.bb2.gui.i18n.BB2Translator;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.server.SecurityServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

/**
 * Lets the user change the own password: the old one, then the new one twice. The new password
 * must have the company's minimum length.
 */
public class ChangePasswordUI extends JDialog {
	private JPasswordField txtOldPassword = new JPasswordField(15);
	private JPasswordField txtNewPassword = new JPasswordField(15);
	private JPasswordField txtConfirmPassword = new JPasswordField(15);
	private ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("|ok,cancel");

	public ChangePasswordUI() {
		super(MainUI.getInstance(), BB2Translator.getString("ChangePassword.ChangePassword"), ModalityType.APPLICATION_MODAL);
		JPanel mainPane = new JPanel(new TableLayout());
		mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		mainPane.add(new JLabel(GeneralUtil.getString("ChangePasswordUI.OldPassword")));
		mainPane.add(txtOldPassword);
		mainPane.add(new JLabel(GeneralUtil.getString("ChangePasswordUI.NewPassword")));
		mainPane.add(txtNewPassword);
		mainPane.add(new JLabel(GeneralUtil.getString("ChangePasswordUI.ConfirmPassword")));
		mainPane.add(txtConfirmPassword);
		getContentPane().add(mainPane, BorderLayout.CENTER);
		getContentPane().add(buttonPane, BorderLayout.SOUTH);
		buttonPane.getOkButton().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				changePassword();
			}
		});
		buttonPane.getCancelButton().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		// Enter in any field presses OK.
		getRootPane().setDefaultButton(buttonPane.getOkButton());
		pack();
		ClientUtil.setupWindow(this);
	}

	private void changePassword() {
		String oldPassword = new String(txtOldPassword.getPassword());
		String newPassword = new String(txtNewPassword.getPassword());
		// Compared on the client, before any server call.
		if (!oldPassword.equals(ClientContext.getPassword())) {
			CommonUI.showMessage(this, GeneralUtil.getString("ChangePasswordUI.WrongPassword"));
			txtOldPassword.requestFocus();
			return;
		}
		if (!newPassword.equals(new String(txtConfirmPassword.getPassword()))) {
			CommonUI.showMessage(this, GeneralUtil.getString("ChangePasswordUI.NotMatch"));
			txtConfirmPassword.requestFocus();
			return;
		}
		try {
			CompanyVO company = CompanySettingServerActionManager.getInstance().getCompanySettings();
			// The minimum is fetched on every attempt. With a minimum of 6, a five-character
			// password is refused and the 6 is passed into the message as text.
			if (newPassword.length() < company.getPasswordMinLength()) {
				CommonUI.showMessage(this, GeneralUtil.getString("ChangePasswordUI.TooShort", company.getPasswordMinLength() + ""));
				txtNewPassword.requestFocus();
				return;
			}
			SecurityServerActionManager.getInstance().updateMyPassword(newPassword);
			// Keeps the client copy in step, so a later change in the same session checks the old
			// password against the new one.
			ClientContext.setPassword(newPassword);
			CommonUI.showSuccess(this);
			dispose();
		} catch (Exception ex) {
			// Any failure of the fetch or the update shows the exception and leaves the dialog
			// open with its fields as typed.
			ClientUtil.showException(this, ex);
		}
	}
}
