/*
 * Supplies the home page's add entry: a fresh AddToolPane for each dialog, the same title key that
 * ToolActionManager uses for its add dialog, and button text shown in blue through HTML.
 */
package com.obriren.bb2.gui.man.toolroom;

import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.swing.homepage.HomePageAddPane;

public class ToolHomePageAddToolPane extends HomePageAddPane
{
    public ToolHomePageAddToolPane()
    {

    }

    public AddActionPane getAddActionPane()
    {
        return new AddToolPane();
    }

    public String getAddUiTitle()
    {
        return ManufacturingUtil.getString("AddToolUI.Title");
    }

    public String getButtonText()
    {
        return "<html><font color=blue>" + ManufacturingUtil.getString("ToolHomePage.2Add") + "</font></html>";
    }
}
