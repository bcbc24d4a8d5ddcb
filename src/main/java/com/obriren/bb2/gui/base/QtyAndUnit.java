package com.obriren.bb2.gui.base;

import com.obriren.bb2.gui.ClientUtil;

import java.math.BigDecimal;

/**
 * Cell value showing a quantity with its unit, e.g. "3 EA"; without a unit only the quantity.
 */
public class QtyAndUnit {

	private String text = "";

	public QtyAndUnit(BigDecimal qty, String unit) {
		if (qty != null)
			text = ClientUtil.getNumberString(qty);
		// A unit without a quantity gives a leading space, e.g. " EA"; both missing gives "".
		if (unit != null && unit.length() > 0)
			text += " " + unit;
	}

	@Override
	public String toString() {
		return text;
	}
}
