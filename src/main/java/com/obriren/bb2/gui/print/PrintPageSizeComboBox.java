package com.obriren.bb2.gui.print;

import javax.swing.JComboBox;

/**
 * Chooses the paper of a print: the paper sizes (Letter, A4), or the label sizes for label
 * printing. The items are PrintPageType objects.
 */
@SuppressWarnings("serial")
public class PrintPageSizeComboBox extends JComboBox {

	public PrintPageSizeComboBox() {
		this(false);
	}

	public PrintPageSizeComboBox(boolean label) {
		// Each box gets its own array, but the PrintPageType instances in it are shared.
		super(PrintPageType.getPageTypes(label));
	}
}
