/*
 * Defines a text field whose setText first passes the text through
 * ClientUtil.getStringWithoutNull.
 */
package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.ClientUtil;

import javax.swing.JTextField;

public class BB2TextField extends JTextField {
	public BB2TextField() {
		super();
	}

	public void setText(String t) {
		super.setText(ClientUtil.getStringWithoutNull(t));
	}
}
