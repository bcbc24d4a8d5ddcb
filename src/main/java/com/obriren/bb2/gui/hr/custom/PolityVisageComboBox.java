package com.obriren.bb2.gui.hr.custom;

import javax.swing.JComboBox;

/**
 * Political status of a custom employee. The text chosen or typed is stored as it is, so the box
 * is editable and shows any stored value.
 */
public class PolityVisageComboBox extends JComboBox {

	/**
	 * The leading empty entry lets the field be left blank.
	 */
	public static final String[] POLITY_VISAGE = new String[] { "", "中共党员", "中共预备党员", "共青团员", "民主党派", "群众" };

	public PolityVisageComboBox() {
		super(POLITY_VISAGE);
		setEditable(true);
	}
}
