/*
 * Hyperlink table cell renderer that centres its content, with number formatting on by default.
 */
package com.obriren.bb2.gui.swing;

/**
 * Centre-aligned hyperlink cell.
 */
@SuppressWarnings("serial")
public class CenteredHyperRenderer extends DefaultHyperRenderer {

	public CenteredHyperRenderer() {
		this(true);
	}

	public CenteredHyperRenderer(boolean formatNumber) {
		super(formatNumber);
		setHorizontalAlignment(CENTER);
	}
}
