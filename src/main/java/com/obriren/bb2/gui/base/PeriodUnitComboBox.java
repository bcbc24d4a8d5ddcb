/*
 * Lists the cycle count period units from Constant and renders each one as a translated label.
 * getLabelString is also used by PeriodUnitTextField to show the same labels.
 */
package com.obriren.bb2.gui.base;

import com.obriren.bb2.common.Constant;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JList;

/**
 * <pre>
 * The combo box for choosing a cycle count period unit.
 * </pre> 
 */
public class PeriodUnitComboBox extends JComboBox {

    public PeriodUnitComboBox() {
        super(Constant.CycleCountPeriodUnit.getUnits());

        setRenderer(new DefaultListCellRenderer() {
            @Override
            public Component getListCellRendererComponent(
                JList list,
                Object value,
                int index,
                boolean isSelected,
                boolean cellHasFocus) {
                super.getListCellRendererComponent(
                    list,
                    value,
                    index,
                    isSelected,
                    cellHasFocus);
                setText(getLabelString(value));
                return this;
            }
        });
    }


    /**
     * Removes all spaces and slashes before building the key, so a value "A / B" looks up
     * "PeriodUnit.AB". A null value, or one that is empty after stripping such as " / ", returns
     * an empty string without a lookup.
     */
    public static String getLabelString(Object value) {
        if (value == null)
            return "";
		String text = value.toString() 
				.replaceAll(" ", "")
				.replaceAll("/", "");
		if("".equals(text)){
			return "";
		}
		String returnText = GeneralUtil.getString("PeriodUnit." + text);
		return returnText;
    }
}
