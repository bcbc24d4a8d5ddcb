/*
 * Offers three fixed date-type codes, DATERECEIVED, DUEDATE and DATEPAID, and shows a localized
 * label for each. The selected item stays the raw code string, and only the rendered text changes,
 * through the overridable getLabelString.
 */
package com.obriren.bb2.gui.acc.ap;

import com.obriren.bb2.gui.acc.AccountingUtil;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JList;

public class PayableDateTypeComboBox extends JComboBox
{
    public PayableDateTypeComboBox()
    {
        super((new String[] {
            "DATERECEIVED", "DUEDATE", "DATEPAID"
        }));
        setRenderer(new DefaultListCellRenderer() {

            public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
            {
                super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
                // Replaces the toString text that the default renderer set, keeping its selection
                // colours. For example, DUEDATE shows the text for the key
                // PayableDateTypeComboBox.DUEDATE.
                setText(getLabelString(value));
                return this;
            }

        });
    }

    protected String getLabelString(Object value)
    {
        if (value == null || value.toString().equals(""))
            return "";
        else
            return AccountingUtil.getString((new StringBuilder()).append("PayableDateTypeComboBox.").append(value.toString()).toString());
    }
}
