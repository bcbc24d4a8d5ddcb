package com.obriren.bb2.gui.hr.custom;

import javax.swing.JComboBox;

/**
 * Education of a custom employee. The text chosen or typed is stored as it is, so the box is
 * editable and shows any stored value.
 */
public class EducationComboBox extends JComboBox {

	/**
	 * The leading empty entry lets the field be left blank.
	 */
	public static final String[] EDUCATION = new String[] { "", "小学", "初中", "高中", "中专", "大专", "本科", "硕士", "博士" };

	public EducationComboBox() {
		super(EDUCATION);
		setEditable(true);
	}
}
