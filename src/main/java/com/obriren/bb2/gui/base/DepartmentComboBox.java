/*
 * Editable combo box filled once with the department list, so users can also type a new
 * department.
 */
package com.obriren.bb2.gui.base;

import com.obriren.bb2.gui.hr.EmployeeActionManager;

import javax.swing.JComboBox;

/**
 * 显示、修改department组合框
 * 
 *
 */
public class DepartmentComboBox extends JComboBox {
	public DepartmentComboBox() {
		super(EmployeeActionManager.getDepartmentList().toArray());
		this.setEditable(true);
	}
}
