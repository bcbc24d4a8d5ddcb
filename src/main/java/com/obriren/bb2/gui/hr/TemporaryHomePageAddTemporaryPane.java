/*
 * Home page entry for adding a temporary employee, supplying the add pane, the dialog title and
 * the button text.
 */
package com.obriren.bb2.gui.hr;

import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.swing.homepage.HomePageAddPane;

public class TemporaryHomePageAddTemporaryPane extends HomePageAddPane
{   
    public TemporaryHomePageAddTemporaryPane()
    {
    }

    public AddActionPane getAddActionPane()
    {
        return new TemporaryAddPane();
    }

    public String getAddUiTitle()
    {
        return HumanResourceUtil.getString("EmployeeActionManager.AddanTemporaryCard");
    }

    public String getButtonText()
    {
        // Swing renders text that starts with html as HTML, so the localized label shows in blue.
        return new StringBuilder(
           "<html><font color=blue>").append(HumanResourceUtil.getString("AddTemporary.AddTemporary")).append("</font></html>").toString();       
    }
}
