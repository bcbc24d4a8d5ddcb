package com.obriren.bb2.gui.main;

import pos.PosLoginUI;

/**
 * The login window of the client that Main opens: server, company, user, password and language;
 * Login signs in on the server, loads the company's settings (with the company checks) and opens
 * the main window. The window itself is the one of PosLoginUI.
 */
public class LoginUI extends PosLoginUI {
	private static LoginUI instance = null;

	protected LoginUI() {
		super();
	}

	/**
	 * The window is created on the first call and then reused, so logout shows the same login
	 * window again.
	 */
	public static LoginUI getInstance() {
		if (instance == null) {
			instance = new LoginUI();
		}
		return instance;
	}

	protected boolean isDefaultInit() {
		return true;
	}
}
