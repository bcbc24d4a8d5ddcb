/*
 * Homepage entry that opens the add-department form: getAddActionPane returns a new
 * AddCustomDepartmentPane on each call, and the window title and the button caption come from the
 * same resource key.
 */
package com.obriren.bb2.gui.hr.custom;

import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.hr.HumanResourceUtil;
import com.obriren.bb2.gui.swing.homepage.HomePageAddPane;

public class SynthesisManageAddDepartmentPane extends HomePageAddPane{
	public SynthesisManageAddDepartmentPane(){
	
	}
	
	@Override
	public AddActionPane getAddActionPane() {
		return new AddCustomDepartmentPane();
	}
	
	@Override
	public String getAddUiTitle(){
		return HumanResourceUtil.getString("CustomDepartmentActionManager.2AddDepartment");
	}

	@Override
	public String getButtonText() {
		return HumanResourceUtil.getString("CustomDepartmentActionManager.2AddDepartment");
	}
}
