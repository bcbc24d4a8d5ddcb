/*
 * A popup button with left-aligned content; its init runs after JPopupButton's own setup, which
 * still sets the drop-down icon.
 */
package com.obriren.bb2.gui.swing;

import javax.swing.Icon;
import javax.swing.SwingConstants;

@SuppressWarnings("serial")
public class ListUIOperationPopupButton extends JPopupButton {

	public ListUIOperationPopupButton(String text) {
		super(text);
		init();
	}

	public ListUIOperationPopupButton(String text, Icon icon) {
		super(text, icon);
		init();
	}

	private void init() {
		setHorizontalAlignment(SwingConstants.LEFT);
	}
}
