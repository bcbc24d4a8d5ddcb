package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.IconStore;

import javax.swing.Icon;

public class EmailButton extends BrowserButton {
	private String email = "";

	/**
	 * Creates a <code>EmailButton</code> with no email.
	 */
	public EmailButton() {
		this("");
	}

	/**
	 * Creates a <code>EmailButton</code> with initial email.
	 */
	public EmailButton(String email) {
		Icon icon = IconStore.EMAIL_ICON;
		setIcon(icon);
		setToolTipText("Click to send email");
		setEmail(email);
	}

	/**
	 * Sets the email of the <code>EmailButton</code>.
	 */
	public void setEmail(String email) {
		this.email = email;
		// The button is enabled only for a non-null, non-empty address, so onClick is not
		// reachable through the enabled button without one.
		setEnabled(email != null && !email.equals(""));
	}

	/**
	 * Gets the email of the <code>EmailButton</code>.
	 */
	public String getEmail() {
		return email;
	}

	/**
	 * Sends an email to the email address
	 */
	public void onClick() {
		// Sends to whatever address is currently stored, read at click time rather than at
		// construction.
		ClientUtil.sendMail(getEmail());
	}
}
