/*
 * Cell editor that right-aligns its text field, as numbers usually are.
 */
package com.obriren.bb2.gui.swing;

import javax.swing.JTextField;

/**
 * 描述：数字编辑器 <br>
 */
public class NumberEditor extends GenericEditor {
	public NumberEditor() {
		super();
		((JTextField) this.getComponent()).setHorizontalAlignment(JTextField.RIGHT);
	}
}
