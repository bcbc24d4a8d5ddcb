/*
 * A label holding a single space, so it takes one text line of height.
 */
package com.obriren.bb2.gui.swing;

import javax.swing.JLabel;

@SuppressWarnings("serial")
public class JVerticalSpace extends JLabel {

	public JVerticalSpace() {
		super();
		setText(" ");
	}
}
