/*
 * Lists the tools that have a work instruction, with no input from the user. getSearchResultUI
 * returns an anonymous ToolListUI. Its count query and page query call the work-instruction
 * lookups on the ManServerActionManager singleton with only the paging arguments. The quick-search
 * pane is removed while the list is being built.
 */
package com.obriren.bb2.gui.man.toolroom;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

import java.util.Collection;

/**
 * This class lists the tools that have a work instruction.
 *
 */
public class ToolHomePageWithWISearchPane extends HomePageBaseSearchPane
{
    public ToolHomePageWithWISearchPane()
    {
        super(ManufacturingUtil.getString("ToolHomePageWithWISearchPane.Super"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException
    {
        ToolListUI listUI = new ToolListUI(){
            {
                // This instance initializer runs while the anonymous list is being constructed and
                // deletes the quick-search pane from its operation pane.
                getOperationPane().deleteQuickSearchPane();
            }
            public int getTotalCount() throws ServerActionException
            {
                // The total for paging comes from this count call, separate from the row queries.
                return ManServerActionManager.getInstance().getToolsWithWICount();
            }

            public Collection queryFromServer(int startIndex, int fetchRows) throws ServerActionException
            {
                // Only startIndex and fetchRows reach the server, since this list has no filter
                // value.
                return ManServerActionManager.getInstance().findToolsWithWI(startIndex, fetchRows);
            }

            public Collection getDataOnQuickSearch(String searchString, int startIndex, int fetchRows) throws ServerActionException
            {
                return ManServerActionManager.getInstance().findToolsWithWI(startIndex, fetchRows);
            }

            public int getCountOnQuickSearch(String searchString) throws ServerActionException
            {
                return ManServerActionManager.getInstance().getToolsWithWICount();
            }
        };
        // Title and header come from argument-free keys, and no search text is set.
        listUI.setTitle(ManufacturingUtil.getString("ToolHomePageWithWISearchPane.Title"));
        listUI.setHeaderTitle(ManufacturingUtil.getString("ToolHomePageWithWISearchPane.HeaderTitle"));
        return listUI;
    }
}
