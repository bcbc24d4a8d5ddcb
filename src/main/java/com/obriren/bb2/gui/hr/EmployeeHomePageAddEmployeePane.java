/*
 * Home-page add entry for employees, supplying a fresh EmployeeAddPane per request, the add-dialog
 * title and the button label.
 */
package com.obriren.bb2.gui.hr;

import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.swing.homepage.HomePageAddPane;

public class EmployeeHomePageAddEmployeePane extends HomePageAddPane {
    public EmployeeHomePageAddEmployeePane() {
    }
    
    @Override
    public AddActionPane getAddActionPane() {
        return new EmployeeAddPane();
    }

    @Override
    public String getAddUiTitle() {
        return HumanResourceUtil.getString("EmployeeActionManager.AddanEmployeeCard");
    }

    @Override
    public String getButtonText() {
        // The html wrapper makes the Swing button render the label in blue.
        return new StringBuilder("<html><font color=blue>").append(HumanResourceUtil.getString("AddEmployee.AddEmployee")).append("</font></html>").toString();
    }

}
