/*
 * Shows a signature as a read-only text field with an approve-icon button on its east edge;
 * callers read and write the text through setText and getText, and both trim whitespace.
 */
package com.obriren.bb2.gui.man.oi;

import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.swing.BrowserButton;
import com.obriren.bb2.gui.swing.DisplayTextField;

import java.awt.BorderLayout;

import javax.swing.JPanel;

public class SignPane extends JPanel {

	BorderLayout layout = new BorderLayout();
	DisplayTextField txtSign = new DisplayTextField();
	BrowserButton btnSign = new BrowserButton(IconStore.APPROVE_ICON);
	private boolean editable = false;

	public SignPane() {
		init();
	}

	private void init() {
		this.setLayout(layout);
		btnSign.setText("");
		btnSign.setToolTipText(ManufacturingUtil.getString("SignPane.Sign"));
		
		// The field and the button follow the editable flag in opposite ways: while the pane is
		// not editable the button shows, and after setEditable(true) runs init again the field
		// becomes editable and the button is hidden.
		txtSign.setEditable(editable);
		btnSign.setVisible(!editable);
		
		add(txtSign, BorderLayout.CENTER);
		add(btnSign, BorderLayout.EAST);
	}

	public void setText(String status) {
		// A null status becomes an empty string so that trim is never called on null.
		status = status == null ? "" : status;
		txtSign.setText(status.trim());
	}
	
	public String getText() {
		return txtSign.getText().trim();
	}
	
	public void setEditable(boolean editable) {
		this.editable = editable;
		init();
	}
}
