/*
 * Table cell editor for BigDecimal values that rounds entries half up to a fixed number of
 * decimals and formats displayed values with the same count.
 */
package com.obriren.bb2.gui.base;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.WindowUtil;

import java.math.BigDecimal;

import twaver.table.editor.BigDecimalEditor;

public class BB2BigDecimalEditor extends BigDecimalEditor {
    private boolean negative = true;
    private int digit = 4;

    public BB2BigDecimalEditor() {
        this("true");
    }

    public BB2BigDecimalEditor(String negative) {
        this(negative, "4");
    }

    /**
     * digit must parse as an integer, otherwise the Integer constructor throws
     * NumberFormatException.
     */
    public BB2BigDecimalEditor(String negative, String digit) {
        super("table.alignment.number");
        this.negative = "true".equalsIgnoreCase(negative);
        this.digit = new Integer(digit);
        WindowUtil.addSelectAllAndPopuMenu(getComponent());
    }

    /**
     * A non-null value passing ClientUtil.isDoubleDigit under the negative flag is rounded to
     * digit places, so 1.23456 with 4 digits becomes 1.2346; any other value yields zero, and text
     * that fails to parse is returned unchanged.
     */
    public Object getCellEditorValue() {
        Object obj = super.getCellEditorValue();
        if (obj != null && ClientUtil.isDoubleDigit(obj.toString(), negative)) {
            if (obj instanceof BigDecimal) {
                return ((BigDecimal) obj).setScale(digit, BigDecimal.ROUND_HALF_UP);
            } else {
                try {
                    return new BigDecimal(ClientUtil.getStringNumber(obj.toString())).setScale(digit, BigDecimal.ROUND_HALF_UP);
                } catch (Exception exception) {
                    return obj;
                }
            }
        }
        return BigDecimal.ZERO;
    }

    protected Object getDisplayValue(Object value) {
        if (value instanceof BigDecimal) {
            return ClientUtil.getNumberString((BigDecimal)value,digit);
        }
        return value;
    }

}
