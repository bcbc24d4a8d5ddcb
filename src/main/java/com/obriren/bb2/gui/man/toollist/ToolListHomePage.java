/*
 * Builds the tool-list home page by filling group 0 of tab 0. It adds, in order, the add pane, a
 * heading for tool lists, the lookup pane and the by-number search pane.
 */
package com.obriren.bb2.gui.man.toollist;

import com.obriren.bb2.gui.base.BaseHomePage;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.swing.homepage.HomePageGroupPane;

import javax.swing.JPanel;

public class ToolListHomePage extends BaseHomePage{
    
    public ToolListHomePage(){
        super(1);

        HomePageGroupPane group = getTabPane(0).getGroupPane(0);

        // Add Search Pane
        group.addSearchPane(new ToolListHomePageAddToolListPane());

        // Lookup Search Pane
        group.addSearchPane(null, ManufacturingUtil.getString("ToolListHomePage.ToolList")); 

        // One local variable is reused for both search panes; each is added right after it is
        // created.
        JPanel pane = new ToolListHomePageLookupSearchPane();
        group.addSearchPane(pane);
        
        // By Part Number Search Pane
        pane = new ToolListHomePageByPNSearchPane();
        group.addSearchPane(pane);

        setTitle(ManufacturingUtil.getString("ToolListHomePage.Title")); 
    }

}
