/*
 * Table cell renderer that draws hyperlink-style cells centred, passing false to its superclass.
 */
package com.obriren.bb2.gui.swing;

import javax.swing.JLabel;

public class NumberCenteredHyperWithoutFormatRenderer extends
		DefaultHyperRenderer {

	public NumberCenteredHyperWithoutFormatRenderer() {
		super(false);
		setHorizontalAlignment(JLabel.CENTER);
	}

}
