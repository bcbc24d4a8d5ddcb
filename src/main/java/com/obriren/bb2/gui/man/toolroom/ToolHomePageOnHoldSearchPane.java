/*
 * Lists the tools that are on hold, with no input from the user. getSearchResultUI returns an
 * anonymous ToolListUI. Its count query and page query call the on-hold lookups with only the
 * paging arguments.
 */
package com.obriren.bb2.gui.man.toolroom;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

import java.util.Collection;

/**
 * This class lists the tools that are on hold.
 *
 */
public class ToolHomePageOnHoldSearchPane extends HomePageBaseSearchPane
{
    public ToolHomePageOnHoldSearchPane()
    {
        super(ManufacturingUtil.getString("ToolHomePageOnHoldSearchPane.Super"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException
    {
        ToolListUI listUI = new ToolListUI(){
            {
                // This instance initializer runs while the anonymous list is being constructed and
                // removes its quick-search pane, so no filter field is offered for this fixed
                // list.
                getOperationPane().deleteQuickSearchPane();
            }
            public int getTotalCount() throws ServerActionException
            {
                return ManServerActionManager.getInstance().getToolsCountByOnHold();
            }

            // startIndex and fetchRows come from the list's paging and are passed on unchanged.
            public Collection queryFromServer(int startIndex, int fetchRows) throws ServerActionException
            {
                return ManServerActionManager.getInstance().findToolsOnHold(startIndex, fetchRows);
            }
        };
        // No search text is set; the title and header use resource keys with no arguments.
        listUI.setTitle(ManufacturingUtil.getString("ToolHomePageOnHoldSearchPane.Title"));
        listUI.setHeaderTitle(ManufacturingUtil.getString("ToolHomePageOnHoldSearchPane.HeaderTitle"));
        return listUI;
    }
}
