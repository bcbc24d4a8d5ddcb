package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.i18n.BB2Translator;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

/**
 * Password of a user on an update form: the stored password is shown masked and kept; the change
 * button empties the field and lets a new password be typed.
 */
@SuppressWarnings("serial")
public class ChangePasswordBrowserPane extends JPanel {

	private JPasswordField txtPassword = new JPasswordField();

	public ChangePasswordBrowserPane() {
		super(new BorderLayout(2, 0));
		setOpaque(false);
		// Read-only until Change is pressed, so the stored password cannot be altered by typing
		// into it.
		txtPassword.setEditable(false);
		JButton btnChange = new BB2UIButton(BB2Translator.getString("ChangePasswordBrowserPane.Change"));
		btnChange.setMargin(new Insets(0, 2, 0, 2));
		btnChange.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				txtPassword.setEditable(true);
				// Cleared so the new password is not appended to the stored one.
				txtPassword.setText("");
				txtPassword.requestFocus();
			}
		});
		add(txtPassword, BorderLayout.CENTER);
		add(btnChange, BorderLayout.EAST);
	}

	public JPasswordField getTxtPassword() {
		return txtPassword;
	}

	public void setText(String password) {
		txtPassword.setText(password);
	}

	/** The password shown: the stored one, or the new one typed. */
	public String getPassword() {
		// Gives "" when the field was cleared and nothing was typed.
		return new String(txtPassword.getPassword());
	}
}
