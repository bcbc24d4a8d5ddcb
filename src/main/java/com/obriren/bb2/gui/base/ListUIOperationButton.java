package com.obriren.bb2.gui.base;

import java.awt.Insets;

import javax.swing.Icon;
import javax.swing.JButton;

/**
 * A flat button of a list window's tool bar: no focus, small margins, a border only under the
 * mouse.
 */
public class ListUIOperationButton extends JButton {

	public ListUIOperationButton(String text) {
		this(null, text);
	}

	public ListUIOperationButton(Icon icon) {
		this(icon, null);
	}

	public ListUIOperationButton(Icon icon, String text) {
		super(text, icon);
		// Not focusable, so a click does not take focus from the table or field.
		setFocusable(false);
		setRolloverEnabled(true);
		setMargin(new Insets(2, 4, 2, 4));
		// The text doubles as the tooltip, so a button built from an icon alone has no tooltip.
		if (text != null) {
			setToolTipText(text);
		}
	}
}
