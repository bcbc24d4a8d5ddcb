package com.obriren.bb2.gui.swing;

/**
 * Centre-aligned hyperlink cell for numbers, in the client's number format.
 */
@SuppressWarnings("serial")
public class NumberCenteredHyperRenderer extends DefaultHyperRenderer {

	public NumberCenteredHyperRenderer() {
		// Passing true turns number formatting on, as RightHyperRenderer does.
		super(true);
		setHorizontalAlignment(CENTER);
	}
}
