/*
 * Lists the tools that have a tool list, with no input from the user. getSearchResultUI returns an
 * anonymous ToolListUI whose count query and page query call the tool-list lookups on the
 * ManServerActionManager singleton with only the paging arguments.
 */
package com.obriren.bb2.gui.man.toolroom;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

import java.util.Collection;

/**
 * This class lists the tools that have a tool list.
 *
 */
public class ToolHomePageWithBomSearchPane extends HomePageBaseSearchPane
{
    public ToolHomePageWithBomSearchPane()
    {
        super(ManufacturingUtil.getString("ToolHomePageWithBomSearchPane.Super"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException
    {
        ToolListUI listUI = new ToolListUI(){
            {
                // This runs during construction of the anonymous list and removes the quick-search
                // pane, so this fixed list offers no filter field.
                getOperationPane().deleteQuickSearchPane();
            }

            public int getTotalCount() throws ServerActionException
            {
                // The total comes from a separate count call, so it can differ from the rows
                // fetched if the data changes between the two calls.
                return ManServerActionManager.getInstance().getToolsWithToolListCount();
            }

            public Collection queryFromServer(int startIndex, int fetchRows) throws ServerActionException
            {
                return ManServerActionManager.getInstance().findToolsWithToolList(startIndex, fetchRows);
            }
        };
        // Title and header use fixed keys with no arguments, since there is no search text to
        // show.
        listUI.setTitle(ManufacturingUtil.getString("ToolHomePageWithBomSearchPane.Title"));
        listUI.setHeaderTitle(ManufacturingUtil.getString("ToolHomePageWithBomSearchPane.HeaderTitle"));
        return listUI;
    }
}
