/*
 * Prepends an empty entry to the department combo box and selects it.
 */
package com.obriren.bb2.gui.hr.custom;

public class CustomDepartmentWithAllComboBox extends CustomDepartmentComboBox
{
    public CustomDepartmentWithAllComboBox()
    {
        insertItemAt("", 0);
        setSelectedIndex(0);
    }
}
