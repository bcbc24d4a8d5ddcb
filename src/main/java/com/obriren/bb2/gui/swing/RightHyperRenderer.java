package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.ClientUtil;

/**
 * Right-aligned hyperlink cell; numbers can be given a fixed number of decimals.
 */
@SuppressWarnings("serial")
public class RightHyperRenderer extends DefaultHyperRenderer {

	/** Fixed decimals for numbers; -1 keeps the client's number format. */
	private int decimal = -1;

	public RightHyperRenderer() {
		this(true);
	}

	public RightHyperRenderer(boolean formatNumber) {
		super(formatNumber);
		setHorizontalAlignment(RIGHT);
	}

	public RightHyperRenderer(int decimal) {
		// this(true) runs first, so alignment and formatting are in place before the decimals are
		// set.
		this(true);
		this.decimal = decimal;
	}

	protected String formatNumber(Number value) {
		// A negative decimal, such as the default -1, leaves formatting to DefaultHyperRenderer.
		if (decimal < 0) {
			return super.formatNumber(value);
		}
		return ClientUtil.getNumberString(value, decimal);
	}
}
