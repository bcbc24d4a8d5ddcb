package com.obriren.bb2.gui.base;

import com.obriren.bb2.gui.ClientUtil;

import java.math.BigDecimal;

/**
 * Cell value showing a weight with its unit, e.g. "1.5 KG"; without a weight nothing, without a
 * unit only the weight.
 */
public class WeightUnit {

	private String text = "";

	public WeightUnit(Float weight, String unit) {
		if (weight == null)
			return;
		// Going through toString keeps 0.1f as 0.1, where new BigDecimal(0.1f) gives
		// 0.100000001490116...
		text = ClientUtil.getNumberString(new BigDecimal(weight.toString()));
		if (unit != null && unit.length() > 0)
			text += " " + unit;
	}

	@Override
	public String toString() {
		return text;
	}
}
