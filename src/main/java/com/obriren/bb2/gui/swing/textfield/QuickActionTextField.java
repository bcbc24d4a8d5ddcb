package com.obriren.bb2.gui.swing.textfield;

import com.obriren.bb2.gui.ClientUtil;

import free.OperateCodeManager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTextField;

/**
 * The quick search field of the main window: text that starts with the prefix ("/" by default)
 * is an operate code, and Enter runs it, e.g. "/PO" opens the window of the code PO. Other text
 * is left to the field's own action listeners.
 */
public class QuickActionTextField extends JTextField {

	/**
	 * On by default; setAction(false) makes Enter do nothing in this listener.
	 */
	private boolean action = true;

	public QuickActionTextField() {
		super();
		addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The field's other action listeners still run when this one returns early.
				if (!action) {
					return;
				}
				String text = getText().trim();
				// with no prefix the field only takes a code down (e.g. for a workflow node)
				if (getPrefix().length() > 0 && text.length() > getPrefix().length() && text.startsWith(getPrefix())) {
					// The text must be longer than the prefix, so "/" alone runs nothing; a
					// failure is shown in a dialog over this field.
					try {
						doAction(text);
					} catch (Exception ex) {
						ClientUtil.showException(QuickActionTextField.this, ex);
					}
				}
			}
		});
	}

	/**
	 * What typed text must start with to be an operate code; an empty prefix takes the text as
	 * typed, and Enter then runs nothing.
	 */
	protected String getPrefix() {
		return "/";
	}

	/**
	 * Whether Enter runs typed operate codes; off for a field that only searches.
	 */
	public void setAction(boolean action) {
		this.action = action;
	}

	public boolean isAction() {
		return action;
	}

	/**
	 * Runs the operate code of the text, the prefix taken off, as if it had been typed here.
	 */
	public void doAction(String text) throws Exception {
		String code = text == null ? "" : text.trim();
		// Text without the prefix runs as typed, so "PO" and "/PO" run the same code; null runs
		// the empty code.
		if (code.startsWith(getPrefix())) {
			code = code.substring(getPrefix().length()).trim();
		}
		OperateCodeManager.getInstance().doAction(code);
	}
}
