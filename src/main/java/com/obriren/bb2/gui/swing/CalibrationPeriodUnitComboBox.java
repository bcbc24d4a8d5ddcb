/*
 * Combo box filled with the translated calibration period units in the fixed order year, month,
 * day and use, so item indexes follow that order. Its constructor is package-private, so only
 * classes in this package can create it.
 */
package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.man.ManufacturingUtil;

import javax.swing.JComboBox;

public class CalibrationPeriodUnitComboBox extends JComboBox {
    CalibrationPeriodUnitComboBox() {
        for (String unit : new String[]{ManufacturingUtil.getString("UpdateCalibrationUI.YEAR"),
                ManufacturingUtil.getString("UpdateCalibrationUI.MONTH"),
                ManufacturingUtil.getString("UpdateCalibrationUI.DAY"),
                ManufacturingUtil.getString("UpdateCalibrationUI.USE")}) {
            addItem(unit);
        }
    }


}
