/*
 * Home-page entry that supplies the button text, the dialog title and the add form for creating a
 * tool list.
 */
package com.obriren.bb2.gui.man.toollist;

import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.swing.homepage.HomePageAddPane;

public class ToolListHomePageAddToolListPane extends HomePageAddPane
{

    public ToolListHomePageAddToolListPane(){
        super();
    }

    public AddActionPane getAddActionPane()
    {
        // Returns a new pane on each call, so typed values and stored add results never carry over
        // between dialogs.
        return new ToolListAddPane();
    }

    public String getAddUiTitle(){
        return ManufacturingUtil.getString("ToolListHomePage.2AddToolList"); 
    }

    public String getButtonText(){
        return ManufacturingUtil.getString("ToolListHomePage.AddToolList"); 
    }

}
