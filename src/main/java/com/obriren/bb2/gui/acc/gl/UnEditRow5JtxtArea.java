/*
 * A text area fixed at five rows with editing turned off.
 */
package com.obriren.bb2.gui.acc.gl;

import javax.swing.JTextArea;

/**
 * 不可编辑的，5行显示的JtextArea
 */
public class UnEditRow5JtxtArea extends JTextArea {
	public UnEditRow5JtxtArea() {
		this.setEditable(false);
		this.setRows(5);
	}
}
