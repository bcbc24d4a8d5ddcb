/*
 * BigDecimal cell editor that commits values rounded half-up to two decimal places and displays
 * BigDecimals with two decimals. Input that fails ClientUtil.isDoubleDigit, or is null, commits
 * ZERO. The constructor flag is passed to that check and decides whether negative input is
 * accepted.
 */
package com.obriren.bb2.gui.swing.editor;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.WindowUtil;

import java.math.BigDecimal;

import twaver.table.editor.BigDecimalEditor;

public class TwoDigitBigDecimalEditor extends BigDecimalEditor {
	private boolean negative = true;

	public TwoDigitBigDecimalEditor() {
		this("true");
	}

	public TwoDigitBigDecimalEditor(String negative) {
		super("table.alignment.number");
		this.negative = "true".equalsIgnoreCase(negative);
		// Adds select-all and a popup menu to the underlying component.
		WindowUtil.addSelectAllAndPopuMenu(getComponent());
	}

	// String to Object
	public Object getCellEditorValue() {
		Object obj = super.getCellEditorValue();
		if (obj != null) {
			// Example: "12.345" commits 12.35. If a non-BigDecimal cannot be converted, the object
			// is returned as it is.
			if (ClientUtil.isDoubleDigit(obj.toString(), negative)) {
				if (obj instanceof BigDecimal) {

					return ((BigDecimal) obj).setScale(2,
							BigDecimal.ROUND_HALF_UP);
				} else {
					try {
						return new BigDecimal(ClientUtil.getStringNumber(obj
								.toString())).setScale(2,
								BigDecimal.ROUND_HALF_UP);
					} catch (Exception e) {
					}
					return obj;
				}
			} else {
				return BigDecimal.ZERO;
			}
		}
		return BigDecimal.ZERO;
	}

	// Object to String
	protected Object getDisplayValue(Object value1) {
		if (value1 instanceof BigDecimal) {
			return ClientUtil.getNumberString((BigDecimal) value1, 2);
		}
		return value1;
	}
}
