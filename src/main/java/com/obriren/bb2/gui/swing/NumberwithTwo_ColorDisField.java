/*
 * Read-only variant of the coloured two-decimal number field.
 */
package com.obriren.bb2.gui.swing;

/**
 * 描述：颜色TextField数字显示<br>
 */
public class NumberwithTwo_ColorDisField extends NumberwithTwo_ColorTextField {
	public NumberwithTwo_ColorDisField(int i) {
		super(i);
		this.setEditable(false);
	}

}
