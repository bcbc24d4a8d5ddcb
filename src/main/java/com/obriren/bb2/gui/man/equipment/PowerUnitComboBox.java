package com.obriren.bb2.gui.man.equipment;

import com.obriren.bb2.gui.man.ManufacturingUtil;

import javax.swing.JComboBox;

/**
 * The power units of equipment; the units are stored as keys and shown by their localized names.
 */
@SuppressWarnings("serial")
public class PowerUnitComboBox extends JComboBox {

	/**
	 * The localized name of the power unit; an empty unit gives "".
	 */
	public static String getI18nString(String unit) {
		if (unit == null || unit.trim().length() == 0)
			return "";
		// The key is the trimmed, upper-cased unit: " x " gives "PowerUnitComboBox.X".
		return ManufacturingUtil.getString("PowerUnitComboBox." + unit.trim().toUpperCase());
	}
}
