package com.obriren.bb2.gui.swing;

/**
 * Right-aligned hyperlink cell for money: numbers are shown with two decimals.
 */
@SuppressWarnings("serial")
public class MonyHyperRenderer extends RightHyperRenderer {

	public MonyHyperRenderer() {
		// Two fixed decimals replace the client's own number format.
		super(2);
	}
}
