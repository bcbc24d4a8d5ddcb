/*
 * Fixed-choice combo box offering a blank entry and the codes 1 to 3.
 */
package com.obriren.bb2.gui.base;

import javax.swing.JComboBox;

public class SpecialCVCodeComboBox extends JComboBox{

	public SpecialCVCodeComboBox() {
		super(new String[]{"", "1", "2", "3"});
	}
}
