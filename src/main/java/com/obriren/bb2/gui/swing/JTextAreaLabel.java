/*
 * A read-only, word-wrapping text area made to look like a label, with an underline border chosen
 * by product version and colors copied from a new JLabel.
 */
package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.VersionManager;

import free.FreeUnderlineBorder;

import javax.swing.JLabel;
import javax.swing.JTextArea;

public class JTextAreaLabel extends JTextArea {

	public JTextAreaLabel() {
		this(null);
	}

	public JTextAreaLabel(String text) {
		super();
		setText(text);
		if (VersionManager.isFreeVersion()) {
			setBorder(FreeUnderlineBorder.INSTANCE);
		} else {
			setBorder(UnderlineBorder.INSTANCE);
		}
		setEditable(false);
		setLineWrap(true);
		setWrapStyleWord(true);
		setForeground(new JLabel().getForeground());
		setBackground(new JLabel().getBackground());
	}

	public void setText(String text) {
		super.setText(text);
		if (text != null && !"".equalsIgnoreCase(text)) {
			// Moving the caret to the start keeps an enclosing scroll pane at the top of non-empty
			// text.
			getCaret().setDot(0);
		}
	}

}
