/*
 * Pairs a text field with a browse button that opens EngineeringUtil's share-company picker and
 * writes the choice into the field. In multiple-selection mode each pick is appended as a
 * comma-separated entry; otherwise it replaces the text. Values are read and written as the
 * field's plain text.
 */
package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.eng.EngineeringUtil;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class ShareCompanyPickerPane extends JPanel implements
		HomePageBrowsePane {

	private JTextField textField = new JTextField(5);
	private BrowserButton btnPickCompany = new BrowserButton(
			IconStore.PICK_PN_ICON);

	private boolean canSelectedMultiple = false;
	private boolean needCompanyName = false;

	public ShareCompanyPickerPane() {
		this(false, false);
	}

	public ShareCompanyPickerPane(boolean canSelectedMultiple,
			boolean needCompanyName) {
		init();
		// The flags are set after init runs, which works because they are read only when the
		// button is clicked.
		this.canSelectedMultiple = canSelectedMultiple;
		this.needCompanyName = needCompanyName;
	}

	private void init() {
		setLayout(new BorderLayout());
		add(textField, BorderLayout.CENTER);
		add(btnPickCompany, BorderLayout.EAST);

		// Listener
		btnPickCompany.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnPickCompany_actionPerformed(e);
			}
		});
	}

	void btnPickCompany_actionPerformed(ActionEvent e) {
		String s = EngineeringUtil.pickShareCompany(this, canSelectedMultiple,
				needCompanyName);
		// A null result from the picker leaves the text unchanged.
		if (s != null) {
			if (canSelectedMultiple) {
				String str = textField.getText();
				// Trailing commas are stripped before appending. For example, text "A,B,," plus
				// the pick "C" becomes "A,B,C", and empty text plus "C" becomes just "C".
				str = (str == null) ? "" : str.trim();
				while (str.endsWith(",")) {
					str = str.substring(0, str.length() - 1);
				}
				textField.setText(str + (str.equals("") ? "" : ",") + s);
			} else {
				textField.setText(s);
			}

		}
	}

	public Object getValue() {
		return textField.getText();
	}

	public void setValue(Object value) {
		// Any value that is not a String fails the cast with a ClassCastException.
		textField.setText((String) value);
	}

	public String getText() {
		return textField.getText();
	}

	public void setText(String value) {
		textField.setText(value);
	}

	public JTextField getTextField() {
		return textField;
	}

	public JButton getPickButton() {
		return btnPickCompany;
	}

	public void setEnabled(boolean value) {
		textField.setEnabled(value);
		btnPickCompany.setEnabled(value);
	}

	/**
	 * Unlike setTextFieldEditable, this also enables or disables the pick button.
	 */
	public void setEditable(boolean value) {
		textField.setEditable(value);
		btnPickCompany.setEnabled(value);
	}

	public void setTextFieldEditable(boolean value) {
		textField.setEditable(value);
	}
}
